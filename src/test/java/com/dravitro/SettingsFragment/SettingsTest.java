/*
 * Opens the settings tab on a new main screen for a user signed up before each test, and checks
 * its six rows. The first five rows only toast. The last logs out only when tapped twice within
 * two seconds, which the fragment tracks in its exitTime field.
 */
package com.dravitro.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dravitro.Main.LoginActivity;
import com.dravitro.Main.MainActivity;
import com.dravitro.PersonFragment.MyUser;
import com.dravitro.TestApp;
import com.example.sport.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private MainActivity main;
	private ListView list;

	@Before
	public void openSettings() {
		TestApp.signUp("ann", "secret", "Ann");
		main = TestApp.startMain();
		TestApp.openTab(main, "设置");
		list = (ListView) main.findViewById(R.id.settingsListView);
	}

	@After
	public void closeMain() {
		TestApp.closeMain();
	}

	private void tap(int row) {
		list.performItemClick(list.getChildAt(row), row, 0);
	}

	@Test
	public void sixRowsAndTheirToasts() {
		assertEquals("设置", TestApp.title(main));
		assertEquals(6, list.getAdapter().getCount());
		String[] toasts = { "客官别急嘛，小的正在开发中~(*^__^*)", "客官别急嘛，小的正在开发中~(*^__^*)", "叫上你的小伙伴一起来用吧吼吼~",
				"小的有什么做的不好的就直说嘛~~(>_<)~~ ", "运动社交类App，让我们一起运动吧！O(∩_∩)O" };
		for (int row = 0; row < 5; row++) {
			tap(row);
			assertEquals(toasts[row], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void secondTapWithinTwoSecondsLogsOut() {
		tap(5);
		assertEquals("再点击一次注销账号", ShadowToast.getTextOfLatestToast());
		// The first tap only prompts and records its time, so the screen stays open and the user
		// stays signed in.
		assertFalse(main.isFinishing());
		tap(5);
		assertEquals("您已注销账号", ShadowToast.getTextOfLatestToast());
		// The second tap clears the cached user, finishes the main screen and starts
		// LoginActivity.
		assertTrue(main.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(MyUser.getCurrentUser(main, MyUser.class));
		// With no cached user left, a newly built LoginActivity stays open.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertFalse(login.isFinishing());
	}

	@Test
	public void tapsMoreThanTwoSecondsApartOnlyPrompt() {
		tap(5);
		SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
		// Moving the recorded first tap 2500 ms into the past makes the gap exceed two seconds, so
		// the second tap counts as a new first tap and only prompts again.
		settings.exitTime -= 2500;
		tap(5);
		assertEquals("再点击一次注销账号", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		assertTrue(MyUser.getCurrentUser(main, MyUser.class) != null);
	}
}
