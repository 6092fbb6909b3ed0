/*
 * Sends a push message broadcast to the app and checks the notification it raises. The
 * notification carries the message text, a fixed ticker, auto-cancel and the default sound, all
 * under id 1, so a second push replaces the first.
 */
package com.dravitro.push;

import static com.dravitro.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import cn.bmob.push.BmobPushMessageReceiver;

import com.dravitro.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {

	private static void push(String text) {
		// setPackage limits the broadcast to this app's own receivers.
		TestApp.app().sendBroadcast(new Intent(BmobPushMessageReceiver.ACTION_MESSAGE)
				.setPackage(TestApp.app().getPackageName()).putExtra(BmobPushMessageReceiver.EXTRA_MESSAGE, text));
		idle();
	}

	@Test
	public void pushBecomesTheOneNotification() {
		NotificationManager manager = TestApp.app().getSystemService(NotificationManager.class);
		push("周末一起跑步吧");
		Notification first = shadowOf(manager).getNotification(1);
		assertEquals("周末一起跑步吧", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("来自运动吧的消息", first.tickerText.toString());
		assertEquals(Notification.FLAG_AUTO_CANCEL, first.flags & Notification.FLAG_AUTO_CANCEL);
		assertTrue((first.defaults & Notification.DEFAULT_SOUND) != 0);

		push("今晚夜跑取消");
		// Still one notification after the second push: id 1 was reused and its text replaced.
		assertEquals(1, shadowOf(manager).size());
		assertEquals("今晚夜跑取消", shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
