/*
 * Runs the workout screen SportActivity for a signed-up user and checks its response to simulated
 * GPS fixes: the speed label, the track segments on the map and the SportHistory row saved on
 * stop. Stopping by the stop button or by the back key asks for confirmation, saves the row and
 * opens SportHistoryActivity. The top bar's back button asks whether to abandon and saves nothing.
 * Saved rows are read back from the local backend's table file.
 */
package com.dravitro.SportFragment;

import static com.dravitro.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.dravitro.TestApp;
import com.example.sport.R;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SportActivityTest {
	private ActivityController<SportActivity> controller;
	private SportActivity sport;
	private AMap map;

	@Before
	public void startWorkout() {
		TestApp.signUp("ann", "secret", "Ann");
		controller = Robolectric.buildActivity(SportActivity.class).setup();
		sport = controller.get();
		map = ((MapView) sport.findViewById(R.id.map2)).getMap();
	}

	/**
	 * A GPS fix at 0.1 s into the next second of the wall clock, which the workout reads, so that
	 * fixes in a row lie 1 s apart.
	 */
	private static void gpsFixOneSecondLater(double latitude, double longitude) throws InterruptedException {
		// For example, at 300 ms past a second it sleeps 800 ms and lands 100 ms into the next
		// second, well clear of the boundary.
		Thread.sleep(1100 - System.currentTimeMillis() % 1000);
		TestApp.fix(LocationManager.GPS_PROVIDER, latitude, longitude);
	}

	private static void confirm(String title) {
		assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The title check first makes sure the dialog being answered is the expected one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private File table() {
		return new File(sport.getFilesDir(), "bmob/SportHistory.json");
	}

	@Test
	public void fixesDrawTheTrackAndStopSavesTheWorkout() throws Exception {
		assertEquals("开始运动，fight~", ShadowToast.getTextOfLatestToast());
		// The first fix, on the Bund, lies where the cosine sum for a point and itself rounds above 1.
		gpsFixOneSecondLater(31.2397, 121.5019);
		// A single fix has no earlier point, so the speed reads zero.
		assertEquals("0.0m/s", ((TextView) sport.findViewById(R.id.sport_detail_textView1)).getText().toString());
		gpsFixOneSecondLater(31.2407, 121.5019);
		gpsFixOneSecondLater(31.2417, 121.5019);
		// Fixes 0.001° of latitude apart give one polyline each, and the second ends where the
		// third begins, so the segments join.
		assertEquals(3, map.getPolylines().size());
		assertEquals(map.getPolylines().get(1).getPoints().get(1).latitude, map.getPolylines().get(2).getPoints().get(0).latitude, 0);
		// 0.001° of latitude is about 111.2 m, covered in the one second between fixes, which
		// gives 111.25 m/s.
		assertEquals("111.25m/s", ((TextView) sport.findViewById(R.id.sport_detail_textView1)).getText().toString());
		TestApp.fix(LocationManager.GPS_PROVIDER, 31.2422, 121.5019); // in the same wall-clock second
		// This step is 0.0005°, about 55.6 m, and the expected speed is half the previous one
		// although no new wall-clock second has begun.
		assertEquals("55.62m/s", ((TextView) sport.findViewById(R.id.sport_detail_textView1)).getText().toString());

		sport.findViewById(R.id.image_stop).performClick();
		confirm("结束运动");
		JSONArray rows = new JSONArray(new String(Files.readAllBytes(table().toPath()), "UTF-8"));
		assertEquals(1, rows.length());
		JSONObject row = rows.getJSONObject(0);
		assertEquals("ann", row.getString("user"));
		// The track adds up to 0.0025° of latitude, about 278 m, stored as 0.28.
		assertEquals(0.28, row.getDouble("distance"), 0);
		assertEquals(4, row.getInt("time"));
		assertEquals(4, row.getInt("total"));
		// pointx holds 2000 entries although only four fixes came in. Its first entry is about
		// 0.002 below the raw first latitude, and pointy's third is about 0.0044 above the raw
		// longitude, so the row keeps shifted coordinates, not the raw fixes.
		assertEquals(2000, row.getJSONArray("pointx").length());
		assertEquals(31.2377, row.getJSONArray("pointx").getDouble(0), 0.0001);
		assertEquals(121.5063, row.getJSONArray("pointy").getDouble(2), 0.0001);
		assertEquals(SportHistoryActivity.class.getName(), shadowOf(sport).getNextStartedActivity().getComponent().getClassName());
		assertEquals("运动信息存储成功", ShadowToast.getTextOfLatestToast());
		assertTrue(sport.isFinishing());
	}

	@Test
	public void aWorkoutPast2000FixesKeepsThemAllAndItsDetailShowsThemAll() throws Exception {
		// The loop sends 2001 fixes, one past 2000, and latitude rises 0.0001° each time, so the
		// last point is the route's north-east corner.
		for (int i = 0; i <= 2000; i++) {
			TestApp.fix(LocationManager.GPS_PROVIDER, 39.90 + i * 0.0001, 116.40);
		}
		sport.findViewById(R.id.image_stop).performClick();
		confirm("结束运动");
		SportHistoryActivity history = Robolectric.buildActivity(SportHistoryActivity.class).setup().get();
		idle();
		ListView list = (ListView) history.findViewById(R.id.list_sport_history);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent intent = shadowOf(history).getNextStartedActivity();
		// All 2001 points reach the detail screen, which draws 2000 segments between them and fits
		// the camera up to the last point.
		assertEquals(2001, intent.getIntExtra("total", 0));
		SportHistoryDetailActivity detail = Robolectric.buildActivity(SportHistoryDetailActivity.class, intent).setup().get();
		AMap route = ((MapView) detail.findViewById(R.id.sport_history_map)).getMap();
		assertEquals(2000, route.getPolylines().size());
		assertEquals(intent.getDoubleExtra("pointx2000", 0), route.getCamera().bounds.northeast.latitude, 0);
	}

	@Test
	public void backButtonAbandonsWithoutSavingAndStopsTheGps() throws Exception {
		TestApp.fix(LocationManager.GPS_PROVIDER, 39.90, 116.40);
		sport.findViewById(R.id.sport_detail_top_bar_btn_back).performClick();
		confirm("放弃运动");
		assertTrue(sport.isFinishing());
		assertFalse(table().exists());
		assertNull(shadowOf(sport).getNextStartedActivity());
		// Destroying the activity must leave no GPS listener registered with the LocationManager.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(sport.getSystemService(LocationManager.class)).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
	}

	@Test
	public void backKeyAsksToStopAndSaves() throws Exception {
		assertTrue(sport.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		confirm("结束运动");
		// Confirming a stop writes the table even when no fix has come in.
		assertTrue(table().exists());
		assertEquals(SportHistoryActivity.class.getName(), shadowOf(sport).getNextStartedActivity().getComponent().getClassName());
	}
}
