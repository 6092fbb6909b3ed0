/*
 * A small key/value store on the app's SharedPreferences: getValue reads a string, V writes one.
 */
package b;

import android.content.Context;
import android.content.SharedPreferences;

public class This {
	private final SharedPreferences preferences;

	public This(Context context) {
		preferences = context.getSharedPreferences("sport_settings", Context.MODE_PRIVATE);
	}

	public String getValue(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void V(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
