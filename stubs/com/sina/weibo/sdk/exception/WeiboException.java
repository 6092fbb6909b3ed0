/*
 * Stand-in for the Weibo SDK, a sign-in service that is not rebuilt here: an authorization error.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
	public WeiboException(String message) {
		super(message);
	}
}
