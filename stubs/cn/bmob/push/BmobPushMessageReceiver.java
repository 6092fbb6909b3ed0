/*
 * Stand-in for the Bmob push SDK: a broadcast receiver that turns a push broadcast (action
 * ACTION_MESSAGE, the text in the extra EXTRA_MESSAGE) into onMessage(context, text).
 */
package cn.bmob.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BmobPushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION_MESSAGE = "cn.bmob.push.action.MESSAGE";
	public static final String EXTRA_MESSAGE = "msg";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_MESSAGE.equals(intent.getAction())) {
			onMessage(context, intent.getStringExtra(EXTRA_MESSAGE));
		}
	}

	public abstract void onMessage(Context context, String msg);
}
