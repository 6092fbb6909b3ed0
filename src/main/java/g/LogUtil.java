/*
 * Debug log of the app.
 */
package g;

import android.util.Log;

public class LogUtil {
	public static void d(String message) {
		Log.d("sport", message);
	}
}
