/*
 * Tests the launch path. LoginActivity signs up or logs in from its two fields and hands over to
 * MainActivity. A cached user skips the login screen, and a wrong password only shows the
 * backend's message. On the main screen it checks the opening sport tab, a tab switch from the
 * side menu, and a horizontal swipe that opens and closes the menu.
 */
package com.dravitro.Main;

import static com.dravitro.TestApp.idle;
import static com.dravitro.TestApp.idleUntil;
import static com.dravitro.TestApp.shown;
import static com.dravitro.TestApp.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.bmob.v3.BmobUser;

import com.dravitro.PersonFragment.MyUser;
import com.dravitro.TestApp;
import com.example.sport.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginAndMainTest {
	@After
	public void closeMain() {
		TestApp.closeMain();
	}

	private LoginActivity loginWith(String username, String password, int button) {
		// setup takes the activity through create, start and resume. The fields exist only when no
		// user is cached, because onCreate returns early otherwise.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.loginuser)).setText(username);
		((EditText) login.findViewById(R.id.loginpwd)).setText(password);
		login.findViewById(button).performClick();
		// Lets queued main-thread work run before the caller checks the outcome.
		idle();
		return login;
	}

	@Test
	public void signUpReachesMainScreenWhoseMenuSwitchesTabs() {
		LoginActivity login = loginWith("ann", "secret", R.id.signbtn);
		// Sign-up must record a start of MainActivity, finish the login screen and leave the new
		// user cached.
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertEquals("ann", MyUser.getCurrentUser(login, MyUser.class).getUsername());

		// The main screen is started from the intent the login screen issued.
		MainActivity main = TestApp.startMain(next);
		assertEquals("运动启程", title(main));
		assertFalse(main.getResideMenu().isOpened());
		TestApp.openTab(main, "活动");
		assertEquals("官方活动", title(main));
		// A menu item click closes the menu after switching the tab.
		assertFalse(main.getResideMenu().isOpened());
		// The activity table is empty here, so the tab ends on its empty view.
		idleUntil(() -> shown(main.getWindow().getDecorView(), R.id.layout_no));
	}

	@Test
	public void swipeOnTitleBarOpensAndClosesTheMenu() {
		TestApp.signUp("ann", "secret", "Ann");
		MainActivity main = TestApp.startMain();
		View bar = main.findViewById(R.id.main_title);
		int[] at = new int[2];
		bar.getLocationOnScreen(at);
		// The swipe starts 5 px below the title bar's top and moves 150 px right with no vertical
		// change. dx = 150 exceeds the touch slop and |dy| = 0, so ResideMenu opens; the reverse
		// swipe, dx = -150, closes it.
		TestApp.swipe(main, at[0], at[1] + 5, at[0] + 150);
		assertTrue(main.getResideMenu().isOpened());
		assertTrue(shown(main.getWindow().getDecorView(), R.id.sv_left_menu));
		TestApp.swipe(main, at[0] + 150, at[1] + 5, at[0]);
		assertFalse(main.getResideMenu().isOpened());
	}

	@Test
	public void cachedUserSkipsTheLoginScreen() {
		TestApp.signUp("ann", "secret", "Ann");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(login.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsTheFailureAndStays() {
		TestApp.signUp("ann", "secret", "Ann");
		// signUp leaves the user cached; without logging out, LoginActivity would skip straight to
		// main and never inflate the fields.
		BmobUser.logOut(TestApp.app());
		LoginActivity login = loginWith("ann", "wrong", R.id.loginbtn);
		assertEquals("username or password incorrect.", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		// A failed login starts nothing, keeps the screen open and leaves no current user.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(MyUser.getCurrentUser(login, MyUser.class));

		// The right password on a second try then logs in.
		loginWith("ann", "secret", R.id.loginbtn);
		assertEquals("ann", MyUser.getCurrentUser(login, MyUser.class).getUsername());
	}
}
