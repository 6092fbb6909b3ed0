/*
 * Third-party log-in: login logs in to the backend with a platform's auth data
 * ({"weibo":{uid, access_token, expires_in}}) and tells the listener how it went.
 */
package c;

import android.content.Context;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.OtherLoginListener;

import org.json.JSONObject;

public class OtherLogin {
	public void login(Context context, JSONObject authData, OtherLoginListener listener) {
		BmobUser.loginWithAuthData(context, authData, listener);
	}
}
