/*
 * Helpers for the tests: users in the local backend, table files, waiting for the list pages'
 * Timer threads, and reaching a tab of the main screen through its side menu.
 */
package com.dravitro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bmob.v3.listener.SaveListener;

import com.dravitro.Main.MainActivity;
import com.dravitro.PersonFragment.MyUser;
import com.example.sport.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public final class TestApp {
	private TestApp() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (the list pages answer from a Timer thread). */
	public static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 10 s");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}

	/** Signs a new user up through the backend; the user is then the cached current user. */
	public static MyUser signUp(String username, String password, String nick) {
		MyUser user = new MyUser();
		user.setUsername(username);
		user.setPassword(password);
		user.setNick(nick);
		user.signUp(app(), new SaveListener() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(int code, String msg) {
				throw new AssertionError(msg);
			}
		});
		idle();
		return MyUser.getCurrentUser(app(), MyUser.class);
	}

	/** Writes a table file of the local backend: bmob/<table>.json, a JSON array of rows. */
	public static void seed(String table, String rowsJson) throws Exception {
		File file = new File(app().getFilesDir(), "bmob/" + table + ".json");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(rowsJson.getBytes(StandardCharsets.UTF_8));
		}
	}

	private static final List<ActivityController<MainActivity>> started = new ArrayList<ActivityController<MainActivity>>();

	public static MainActivity startMain() {
		return startMain(new Intent(app(), MainActivity.class));
	}

	/**
	 * Starts the main screen; closeMain destroys it again, as leaving the app does, so that the
	 * shared sport tab is free for the next test's main screen.
	 */
	public static MainActivity startMain(Intent intent) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		started.add(controller);
		idle();
		return controller.get();
	}

	public static void closeMain() {
		for (ActivityController<MainActivity> controller : started) {
			controller.pause().stop().destroy();
		}
		started.clear();
		idle();
	}

	/** Opens the side menu with the title bar's button and taps the item of that title. */
	public static void openTab(MainActivity main, String itemTitle) {
		main.findViewById(R.id.title_bar_left_menu).performClick();
		menuItem(main, itemTitle).performClick();
		idle();
	}

	/** The side menu's item of that title. */
	public static View menuItem(MainActivity main, String itemTitle) {
		ViewGroup items = (ViewGroup) main.getWindow().getDecorView().findViewById(R.id.layout_left_menu);
		for (int i = 0; i < items.getChildCount(); i++) {
			View item = items.getChildAt(i);
			if (itemTitle.equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
				return item;
			}
		}
		throw new AssertionError("no menu item " + itemTitle);
	}

	public static String title(MainActivity main) {
		return ((TextView) main.findViewById(R.id.main_title)).getText().toString();
	}

	/** A fix of the given provider given to Android's LocationManager (Robolectric's GPS device). */
	public static void fix(String provider, double latitude, double longitude) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(location);
		idle();
	}

	/** A horizontal swipe over the activity's window. */
	public static void swipe(Activity activity, float fromX, float y, float toX) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
		idle();
	}

	public static boolean shown(View root, int id) {
		return root.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
