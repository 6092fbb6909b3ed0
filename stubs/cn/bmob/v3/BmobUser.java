/*
 * Stand-in for the Bmob backend SDK: a user of the local table _User. Users sign up and log in
 * with username and password (checked against the row), or with a third party's auth data; the
 * logged-in user is cached in SharedPreferences (without its password) until logOut.
 */
package cn.bmob.v3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.SaveListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sign-up, log-in and third-party log-in in this stub only read and write the _User table in a
 * JSON file on the device, with the password kept as plain text in the row and compared here. The
 * Bmob SDK instead sends these calls to the Bmob cloud service, which holds the users and checks
 * the credentials.
 */
public class BmobUser extends BmobObject {
	private static final String TABLE = "_User";
	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void signUp(final Context context, final SaveListener listener) {
		try {
			if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
				fail(listener, 109, "username and password must not be empty.");
			} else if (LocalTable.find(LocalTable.read(context, TABLE), "username", username) != null) {
				fail(listener, 202, "username '" + username + "' already taken.");
			} else {
				LocalTable.insert(context, this);
				cache(context, LocalTable.toRow(this));
				LocalTable.post(listener::onSuccess);
			}
		} catch (Exception e) {
			fail(listener, LocalTable.ERROR_STORAGE, e.toString());
		}
	}

	public void login(final Context context, final SaveListener listener) {
		try {
			JSONObject row = LocalTable.find(LocalTable.read(context, TABLE), "username", username);
			if (row == null || password == null || !password.equals(row.optString("password", null))) {
				fail(listener, 101, "username or password incorrect.");
			} else {
				cache(context, row);
				LocalTable.post(listener::onSuccess);
			}
		} catch (Exception e) {
			fail(listener, LocalTable.ERROR_STORAGE, e.toString());
		}
	}

	/**
	 * Logs in the user whose row holds the same platform uid as authData ({"platform":{"uid":...}}),
	 * making that user first when there is none.
	 */
	public static void loginWithAuthData(Context context, final JSONObject authData, final OtherLoginListener listener) {
		try {
			String platform = authData.keys().next();
			String uid = authData.getJSONObject(platform).getString("uid");
			JSONArray rows = LocalTable.read(context, TABLE);
			JSONObject row = null;
			for (int i = 0; i < rows.length() && row == null; i++) {
				JSONObject saved = rows.getJSONObject(i).optJSONObject("authData");
				if (saved != null && saved.has(platform) && uid.equals(saved.getJSONObject(platform).optString("uid"))) {
					row = rows.getJSONObject(i);
				}
			}
			if (row == null) {
				BmobUser user = new BmobUser();
				user.username = platform + "_" + uid;
				LocalTable.insert(context, user);
				rows = LocalTable.read(context, TABLE);
				row = LocalTable.find(rows, "objectId", user.getObjectId());
			}
			row.put("authData", authData);
			LocalTable.write(context, TABLE, rows);
			cache(context, row);
			if (listener != null) {
				LocalTable.post(() -> listener.onSuccess(authData));
			}
		} catch (Exception e) {
			final String msg = e.toString();
			if (listener != null) {
				LocalTable.post(() -> listener.onFailure(LocalTable.ERROR_STORAGE, msg));
			}
		}
	}

	/** An updated user that is the cached one is cached anew. */
	@Override
	void updated(Context context, JSONObject row) throws Exception {
		if (row.optString("objectId").equals(prefs(context).getString("objectId", null))) {
			cache(context, row);
		}
	}

	public static <T> T getCurrentUser(Context context, Class<T> type) {
		String json = prefs(context).getString("user", null);
		if (json == null) {
			return null;
		}
		try {
			return LocalTable.fromRow(new JSONObject(json), type);
		} catch (Exception e) {
			return null;
		}
	}

	public static void logOut(Context context) {
		prefs(context).edit().clear().apply();
	}

	private static void cache(Context context, JSONObject row) throws Exception {
		JSONObject user = new JSONObject(row.toString());
		user.remove("password");
		prefs(context).edit().putString("user", user.toString())
				.putString("objectId", user.getString("objectId")).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("bmob_current_user", Context.MODE_PRIVATE);
	}

	private static void fail(final SaveListener listener, final int code, final String msg) {
		LocalTable.post(() -> listener.onFailure(code, msg));
	}
}
