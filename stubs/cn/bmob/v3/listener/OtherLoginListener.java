/*
 * Stand-in for the Bmob backend SDK: the answer to a third-party log-in (BmobUser.loginWithAuthData),
 * delivered on the main looper. onSuccess gets the auth data that logged the user in.
 */
package cn.bmob.v3.listener;

import org.json.JSONObject;

public interface OtherLoginListener {
	void onSuccess(JSONObject authData);

	void onFailure(int code, String msg);

	void onCancel();
}
