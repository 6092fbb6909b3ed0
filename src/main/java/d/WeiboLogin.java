/*
 * Logs in to Bmob with a Weibo account. login first reads the stored AuthData JSON. If it has a
 * weibo entry, that entry is used directly; otherwise WeiboAuth asks for authorization.
 * WeiboAuthCallback stores the new token next to any saved qq entry, then runs the same login
 * path. The listener receives the failure and cancel results. md5 is a separate static helper that
 * returns a lowercase hex digest.
 */
package d;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.bmob.v3.listener.OtherLoginListener;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import g.LogUtil;
import g.NetworkUtil;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboLogin {

	private Context mContext;
	/**
	 * Passed to WeiboAuth in startAuthorize, together with the "email" scope.
	 */
	private String appKey,redirectUrl;

	private OtherLoginListener listener;

	// 微博授权令牌
	private Oauth2AccessToken  accessToken;  
	
	private WeiboAuth weiboAuth;

	private b.SPUtil spUtil;


	/**
	 * Leaves every field null; login and authorization need the four-argument constructor, while
	 * the static md5 needs neither.
	 */
	public WeiboLogin(){}
	
	/**
	 * 字符串md5加密
	 * @param str
	 * @return
	 */
	public static String md5(String str){
		// Stays null if any step throws, because the catch below is empty, so callers can get
		// null.
		String str_md5 = null;

		char hexDigits[] =
			{ '0', '1', '2', '3', '4', 
				'5', '6', '7', '8', '9', 
				'a', 'b', 'c', 'd', 'e', 'f' } ;
		try { 
			// getBytes uses the platform default charset, so the hash of non-ASCII text depends on
			// it.
			byte[] strTemp = str.getBytes();     

			MessageDigest mdTemp = MessageDigest.getInstance("MD5");      

			mdTemp.update(strTemp);      

			byte[] md = mdTemp.digest();      

			int j = md.length;     

			// MD5 gives 16 bytes, and each byte becomes two hex characters, giving 32 characters.
			char buf[] = new char[j*2];     

			int k = 0;     

			for (int i = 0; i < j; i++) {       
				byte byte0 = md[i];       
				// The byte widens to an int with its sign extended, so masking is needed. For 0xAB
				// (-85), 0xFFFFFFAB >>> 4 & 0xf is 0xA, giving 'a', and the next line's 0xAB & 0xf
				// is 0xB, giving 'b'.
				buf[k++] = hexDigits[byte0 >>> 4 & 0xf];       
				buf[k++] = hexDigits[byte0 & 0xf];            
			}     

			str_md5 = new String(buf);      

		} catch (Exception e) { }    


		return str_md5;
	}




	/**
	 * 微博登录
	 * @param listener 登录结果回调
	 */
	public WeiboLogin(Context context,String appKey,String redirectUrl , OtherLoginListener listener){
		this.mContext = context;
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.listener = listener;
		this.spUtil = new b.SPUtil(mContext);
	}

	/** 
	 * 这个类注册的Listener被WeiboAuth.anthorize的调用者用来获取认证的结果。
	 */  
	final class WeiboAuthCallback implements WeiboAuthListener { 


		/**
		 * Reports failure code 9014 and the exception message to the listener when one is set.
		 */
		public final void onWeiboException(WeiboException e) {
			LogUtil.d("授权错误:" + e.getMessage());
			if(listener != null)
				listener.onFailure(9014,e.getMessage());
		}

		public final void onComplete(Bundle values) {

			// Only a valid session goes on to be stored and used to log in; otherwise the listener
			// hears of the failure.
			accessToken = Oauth2AccessToken.parseAccessToken(values);
			if (accessToken.isSessionValid()) {
				JSONObject dataJson = new JSONObject();
				try {
					dataJson.put("uid", accessToken.getUid());
					dataJson.put("access_token", accessToken.getToken()); 
					dataJson.put("expires_in", accessToken.getExpiresTime()); 
					
					b.SPUtil mSP = new b.SPUtil(mContext);
					//保留已保存的qq授权信息，与微博授权信息一起保存
					String authData = mSP.getValue("AuthData", "");
					JSONObject json = new JSONObject();
					
					// Stored data is parsed only to carry over its "qq" object; any other keys are
					// dropped when the new JSON is written.
					if(!TextUtils.isEmpty(authData)){
						JSONObject savedJson = new JSONObject(authData);
						JSONObject qqJson = new JSONObject();
						if(savedJson.has("qq")){
							qqJson = savedJson.getJSONObject("qq");
							json.put("qq", qqJson);
						}
					}
					// Any earlier weibo entry is replaced with the new token data.
					json.put("weibo", dataJson); 
					
					spUtil.putValue("AuthData", json.toString());


					// Login gets only the weibo object, even when a qq entry was kept.
					doOtherLogin(new JSONObject().put("weibo", dataJson));

				} catch (JSONException e) {
					// A JSON error is only printed; the listener is not called on this path.
					e.printStackTrace();
				}
			}else if(listener != null){
				listener.onFailure(9014,"授权失败");
			}





		}


		public final void onCancel() {
			// Cancellation is forwarded only when a listener was given.
			if(listener != null)
				listener.onCancel();
		}

	}


	private void startAuthorize(){
		//判断是否有网络连接
		if(NetworkUtil.isConnected(mContext)){
			// The fourth argument, "email", is the scope requested for authorization.
			weiboAuth = new WeiboAuth(mContext, appKey, redirectUrl,  
					"email");
			weiboAuth.anthorize( new WeiboAuthCallback());
		}else{
			Toast.makeText(mContext, "无网络连接...", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Reuses stored weibo data when it exists, and authorizes only when AuthData is empty or has
	 * no weibo object.
	 */
	public final void login(){
		String authData = spUtil.getValue("AuthData", "");
		if(TextUtils.isEmpty(authData)){
			startAuthorize();
		}else{
			try {
				JSONObject json = new JSONObject(authData);
				// optJSONObject returns null when the key is missing or is not an object, so data
				// holding only qq leads to fresh authorization.
				if(json.optJSONObject("weibo") != null){
					doOtherLogin(new JSONObject(authData));
				}else{
					startAuthorize();
				}
			} catch (JSONException e) {
				// Unparseable stored data is only printed, with neither login nor authorization
				// attempted.
				e.printStackTrace();
			}
		}

	}

	/**
	 * 使用微博授权信息进行第三方登录
	 * @param json
	 * @throws JSONException
	 */
	private void doOtherLogin(JSONObject json) throws JSONException{
		c.OtherLogin otherLogin = new c.OtherLogin();
		// Wraps only the weibo entry in a new object, so any qq data in the argument is not passed
		// on.
		otherLogin.login(mContext, new JSONObject().put("weibo", json.optJSONObject("weibo")), listener);
	}

}
