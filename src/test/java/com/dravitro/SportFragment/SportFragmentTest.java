/*
 * Checks the sport tab that a signed-up user's main screen opens on. The map follows network fixes
 * only while that tab is shown. Starting a workout needs GPS, the history link opens
 * SportHistoryActivity and the fragment's distance is checked. A swipe across the map leaves the
 * side menu closed. Main screens are destroyed after each test.
 */
package com.dravitro.SportFragment;

import static com.dravitro.TestApp.idleUntil;
import static com.dravitro.TestApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.location.LocationManager;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.dravitro.Main.MainActivity;
import com.dravitro.TestApp;
import com.example.sport.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {
	private MainActivity main;

	@Before
	public void openSportTab() {
		TestApp.signUp("ann", "secret", "Ann");
		main = TestApp.startMain();
	}

	@After
	public void closeMain() {
		TestApp.closeMain();
	}

	private AMap map() {
		return ((MapView) main.findViewById(R.id.map)).getMap();
	}

	@Test
	public void mapShowsNetworkFixesWhileTheTabIsShown() {
		AMap map = map();
		assertTrue(map.isMyLocationEnabled());
		TestApp.fix(LocationManager.NETWORK_PROVIDER, 39.90, 116.40);
		// A raw 39.90 fix shows on the map as about 39.9014, so positions are compared with the
		// shifted value.
		assertEquals(39.9014, map.getMyLocation().getLatitude(), 0.0001);

		TestApp.openTab(main, "活动");
		// Waiting for the other tab's empty view lets the switch settle before the next fix is
		// sent.
		idleUntil(() -> shown(main.getWindow().getDecorView(), R.id.layout_no));
		TestApp.fix(LocationManager.NETWORK_PROVIDER, 31.20, 121.50);
		// While another tab is shown, the fix is ignored and the map keeps its last position.
		assertEquals(39.9014, map.getMyLocation().getLatitude(), 0.0001);

		TestApp.openTab(main, "运动");
		assertEquals("运动启程", TestApp.title(main));
		TestApp.fix(LocationManager.NETWORK_PROVIDER, 31.20, 121.50);
		// map() looks the map up again after switching back; the fix at 31.20 shows as about
		// 31.198.
		assertEquals(31.198, map().getMyLocation().getLatitude(), 0.001);

		// A pause and resume of the main screen must leave the tab still taking fixes.
		new Instrumentation().callActivityOnPause(main);
		new Instrumentation().callActivityOnResume(main);
		TestApp.fix(LocationManager.NETWORK_PROVIDER, 39.90, 116.40);
		assertEquals(39.9014, map().getMyLocation().getLatitude(), 0.0001);
	}

	@Test
	public void startNeedsGpsAndHistoryOpens() {
		main.findViewById(R.id.image_start).performClick();
		assertEquals(SportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		shadowOf(main.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		main.findViewById(R.id.image_start).performClick();
		assertEquals("亲，开始运动前请打开GPS哦~", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.testview_start).performClick();
		assertEquals(SportHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void distanceOfAPointFromItselfIsZero() {
		SportFragment sport = (SportFragment) SportFragment.newInstance();
		// At this latitude the cosine sum for a point and itself rounds above 1.
		assertEquals(0, sport.distance(new LatLng(30.34, 121.5), new LatLng(30.34, 121.5)), 0);
		// One degree of latitude along a meridian is about 111195 m, checked to within 1 m.
		assertEquals(111195, sport.distance(new LatLng(30, 121.5), new LatLng(31, 121.5)), 1);
	}

	@Test
	public void swipeOnTheMapLeavesTheMenuClosed() {
		View mapView = main.findViewById(R.id.map);
		int[] at = new int[2];
		mapView.getLocationOnScreen(at);
		// The swipe starts 10 px inside the map's left edge and moves 190 px to the right, all
		// over the map.
		TestApp.swipe(main, at[0] + 10, at[1] + 100, at[0] + 200);
		assertFalse(main.getResideMenu().isOpened());
	}
}
