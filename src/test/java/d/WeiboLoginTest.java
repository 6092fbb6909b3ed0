/*
 * Robolectric tests that drive WeiboLogin through its public login() and its WeiboAuthCallback,
 * then check three things: the AuthData JSON in SPUtil, the strings the OtherLoginListener heard,
 * and the user BmobUser reports as current. They cover a first login, a repeat login from stored
 * data, a missing network, the callback's failure and cancel paths, and the md5 helper.
 */
package d;

import static com.dravitro.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Bundle;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.OtherLoginListener;

import com.dravitro.TestApp;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeiboLoginTest {
	/**
	 * Each listener answer is recorded as a string, so comparing heard.toString() checks both
	 * which answers came and their order, e.g. "[success, success]".
	 */
	private final List<String> heard = new ArrayList<String>();
	/**
	 * The tests seed and read the AuthData JSON through this SPUtil on the same app context
	 * WeiboLogin is given.
	 */
	private final b.SPUtil store = new b.SPUtil(TestApp.app());
	private final WeiboLogin weibo = new WeiboLogin(TestApp.app(), "key", "https://example.com/callback", new OtherLoginListener() {
		@Override
		public void onSuccess(JSONObject authData) {
			heard.add("success");
		}

		@Override
		public void onFailure(int code, String msg) {
			// A failure is recorded as "code msg", so code 9014 with message "denied" becomes
			// "9014 denied".
			heard.add(code + " " + msg);
		}

		@Override
		public void onCancel() {
			heard.add("cancel");
		}
	});

	/**
	 * The "{}" default lets a test parse AuthData even when nothing was saved.
	 */
	private JSONObject stored() throws Exception {
		return new JSONObject(store.getValue("AuthData", "{}"));
	}

	@Test
	public void firstLoginAuthorizesStoresTheTokenBesideQqAndLogsIn() throws Exception {
		// A qq entry is seeded first so the test can show the weibo token is added beside it
		// rather than replacing the whole JSON.
		store.putValue("AuthData", "{\"qq\":{\"openid\":\"q1\"}}");
		weibo.login();
		idle();
		JSONObject saved = stored();
		assertEquals("q1", saved.getJSONObject("qq").getString("openid"));
		JSONObject token = saved.getJSONObject("weibo");
		assertFalse(token.getString("access_token").isEmpty());
		// expires_in must exceed the current time in milliseconds, so it is expected as an expiry
		// moment rather than a duration.
		assertTrue(token.getLong("expires_in") > System.currentTimeMillis());
		assertEquals("[success]", heard.toString());
		// BmobUser.loginWithAuthData names a new user platform + "_" + uid, which gives
		// weibo_<uid> here.
		assertEquals("weibo_" + token.getString("uid"), BmobUser.getCurrentUser(TestApp.app(), BmobUser.class).getUsername());
	}

	@Test
	public void storedWeiboDataLogsInAgainWithoutAuthorizing() throws Exception {
		weibo.login();
		idle();
		// The first saved AuthData is kept to show that the second login leaves it unchanged.
		String first = store.getValue("AuthData", "");
		// Logging out clears the cached user, so a current user after the second login proves that
		// login ran again.
		BmobUser.logOut(TestApp.app());
		weibo.login();
		idle();
		assertEquals(first, store.getValue("AuthData", ""));
		assertEquals("[success, success]", heard.toString());
		assertEquals("weibo_" + stored().getJSONObject("weibo").getString("uid"),
				BmobUser.getCurrentUser(TestApp.app(), BmobUser.class).getUsername());
	}

	@Test
	public void noNetworkOnlySaysSo() {
		// A null active network stands for having no connection.
		shadowOf(TestApp.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		weibo.login();
		idle();
		assertEquals("无网络连接...", ShadowToast.getTextOfLatestToast());
		assertEquals("", store.getValue("AuthData", ""));
		assertTrue(heard.isEmpty());
		assertNull(BmobUser.getCurrentUser(TestApp.app(), BmobUser.class));
	}

	@Test
	public void authorizationErrorInvalidTokenAndCancelReachTheListener() {
		weibo.new WeiboAuthCallback().onWeiboException(new WeiboException("denied"));
		weibo.new WeiboAuthCallback().onComplete(new Bundle()); // no token in the answer
		weibo.new WeiboAuthCallback().onCancel();
		// A WeiboException gives code 9014 with its own message, an answer without a token gives
		// 9014 with a fixed message, and a cancel reaches onCancel; none of them writes AuthData.
		assertEquals("[9014 denied, 9014 授权失败, cancel]", heard.toString());
		assertEquals("", store.getValue("AuthData", ""));
	}

	@Test
	public void md5IsTheLowercaseHexDigest() {
		// The expected value is the known MD5 of "abc", written as 32 lowercase hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", WeiboLogin.md5("abc"));
	}
}
