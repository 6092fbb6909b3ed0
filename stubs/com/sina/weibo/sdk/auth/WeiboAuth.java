/*
 * Stand-in for the Weibo SDK, a sign-in service that is not rebuilt here: anthorize grants at once
 * a fresh token (uid, access_token, expires_in in seconds) for the app key, as if the user agreed.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;

import java.security.SecureRandom;
import java.util.UUID;

public class WeiboAuth {
	private static final long EXPIRES_IN_SECONDS = 30L * 24 * 3600;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}

	public void anthorize(WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("uid", String.valueOf(1000000000L + new SecureRandom().nextInt(Integer.MAX_VALUE)));
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
		listener.onComplete(values);
	}
}
