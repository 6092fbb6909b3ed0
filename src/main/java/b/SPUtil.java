/*
 * A small key/value store on the app's SharedPreferences: getValue reads a string, putValue writes one.
 */
package b;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
	private final SharedPreferences preferences;

	public SPUtil(Context context) {
		preferences = context.getSharedPreferences("sport_settings", Context.MODE_PRIVATE);
	}

	public String getValue(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putValue(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
