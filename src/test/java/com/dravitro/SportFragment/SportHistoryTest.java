/*
 * Checks the workout history list and the detail screen for one workout. The list test seeds the
 * backend's SportHistory table and expects only the signed-up user's rows, newest first. The
 * clicked row's points reach the detail screen as numbered extras. The detail test builds such an
 * intent by hand and follows route drawing and camera fitting through the activity's lifecycle.
 */
package com.dravitro.SportFragment;

import static com.dravitro.TestApp.idle;
import static com.dravitro.TestApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.MapView;
import com.dravitro.TestApp;
import com.example.sport.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SportHistoryTest {

	@Before
	public void signIn() {
		TestApp.signUp("ann", "secret", "Ann");
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheUsersWorkoutsNewestFirstAndOpensOne() throws Exception {
		// Two rows belong to ann and one to bob. Bob's row is the newest, so a list that ignored
		// the user would show it first.
		TestApp.seed("SportHistory", "["
				+ "{\"objectId\":\"s1\",\"createdAt\":\"2026-05-01 08:00:00\",\"user\":\"ann\",\"time\":45,\"distance\":1.5,\"total\":2,\"pointx\":[30.1,30.2],\"pointy\":[120.1,120.2]},"
				+ "{\"objectId\":\"s2\",\"createdAt\":\"2026-05-03 08:00:00\",\"user\":\"bob\",\"time\":10,\"distance\":0.1,\"total\":0,\"pointx\":[],\"pointy\":[]},"
				+ "{\"objectId\":\"s3\",\"createdAt\":\"2026-05-02 08:00:00\",\"user\":\"ann\",\"time\":125,\"distance\":3.25,\"total\":3,\"pointx\":[30.3,30.4,30.5],\"pointy\":[120.3,120.4,120.5]}]");
		SportHistoryActivity history = Robolectric.buildActivity(SportHistoryActivity.class).setup().get();
		idle();
		ListView list = (ListView) history.findViewById(R.id.list_sport_history);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		// s3 has the later createdAt of ann's two rows, so it comes first. Its 125 s reads as 2
		// minutes 5 seconds, while s1's 45 s has no minute part.
		assertEquals("2026-05-02 08:00:00", text(first, R.id.sport_history_date));
		assertEquals("2分钟5秒", text(first, R.id.sport_history_time));
		assertEquals("3.25公里", text(first, R.id.sport_history_distance));
		assertEquals("45秒", text(list.getAdapter().getView(1, null, list), R.id.sport_history_time));
		assertTrue(!shown(history.getWindow().getDecorView(), R.id.progress));

		list.performItemClick(first, 0, 0);
		Intent detail = shadowOf(history).getNextStartedActivity();
		assertEquals(SportHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(125, detail.getIntExtra("time", 0));
		assertEquals(3, detail.getIntExtra("total", 0));
		// Extras are named pointx0, pointx1 and so on by index. So pointx2 is the third latitude,
		// 30.5, and pointy1 the second longitude, 120.4.
		assertEquals(30.5, detail.getDoubleExtra("pointx2", 0), 0);
		assertEquals(120.4, detail.getDoubleExtra("pointy1", 0), 0);
	}

	@Test
	public void noWorkoutsShowsTheEmptyView() {
		SportHistoryActivity history = Robolectric.buildActivity(SportHistoryActivity.class).setup().get();
		idle();
		assertTrue(shown(history.getWindow().getDecorView(), R.id.layout_no));
		// With nothing seeded, the empty view is shown and the progress view is hidden once the
		// query answers.
		assertTrue(!shown(history.getWindow().getDecorView(), R.id.progress));
	}

	@Test
	public void detailShowsTheRouteSegmentBySegmentAndFitsTheCamera() {
		Intent intent = new Intent(TestApp.app(), SportHistoryDetailActivity.class)
				.putExtra("distance", 3.25).putExtra("time", 125).putExtra("createdtime", "2026-05-02 08:00:00")
				.putExtra("total", 3);
		// The points are unordered in both latitude and longitude, so the expected bounds can only
		// come from the minimum and maximum over all three.
		double[][] points = { { 30.3, 120.5 }, { 30.1, 120.4 }, { 30.5, 120.3 } };
		for (int i = 0; i < points.length; i++) {
			intent.putExtra("pointx" + i, points[i][0]).putExtra("pointy" + i, points[i][1]);
		}
		// Only create() runs at first, so the camera fit can be seen once after the query (padding
		// 20) and again after visible() loads the map (padding 10).
		ActivityController<SportHistoryDetailActivity> controller = Robolectric.buildActivity(SportHistoryDetailActivity.class, intent).create();
		SportHistoryDetailActivity detail = controller.get();
		AMap map = ((MapView) detail.findViewById(R.id.sport_history_map)).getMap();
		idle();
		assertEquals("fitted once the query answers", 20, map.getCamera().padding);
		controller.start().resume().visible();
		assertEquals("fitted again once the map has loaded", 10, map.getCamera().padding);
		assertEquals("3.25公里", text(detail.getWindow().getDecorView(), R.id.sport_history_distance));
		assertEquals("2分钟5秒", text(detail.getWindow().getDecorView(), R.id.sport_history_time));
		assertEquals("2026-05-02 08:00:00", text(detail.getWindow().getDecorView(), R.id.sport_history_date));
		// Three points give two segments, and segment 1 runs from point 1 to point 2.
		assertEquals(2, map.getPolylines().size());
		assertEquals(30.1, map.getPolylines().get(1).getPoints().get(0).latitude, 0);
		assertEquals(30.5, map.getPolylines().get(1).getPoints().get(1).latitude, 0);
		CameraUpdate camera = map.getCamera();
		// Southwest takes 30.1 from point 1 and 120.3 from point 2; northeast takes 30.5 from
		// point 2 and 120.5 from point 0, so no single point is a corner.
		assertEquals(30.1, camera.bounds.southwest.latitude, 0);
		assertEquals(120.3, camera.bounds.southwest.longitude, 0);
		assertEquals(30.5, camera.bounds.northeast.latitude, 0);
		assertEquals(120.5, camera.bounds.northeast.longitude, 0);
	}
}
