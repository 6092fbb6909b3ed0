/*
 * Drives the list tabs of MainActivity through its side menu against seeded backend tables, with a
 * user signed up before each test. For each list it checks the title, the refresh toast,
 * newest-first order, each row's text and picture, the empty view for a table with no rows, and
 * that the progress view is hidden once loading ends. Other tests rebuild a tab's view to check
 * that no row is listed twice and leave tabs before their query answers. It also checks the
 * circle, film and friend pages.
 */
package com.dravitro;

import static com.dravitro.TestApp.idle;
import static com.dravitro.TestApp.idleUntil;
import static com.dravitro.TestApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.Main.MainActivity;
import com.dravitro.TogetherFragment.addTogetherActivity;
import com.example.sport.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListTabsTest {
	private MainActivity main;

	@Before
	public void signIn() {
		// The friend tab keeps only records whose user is this signed-up username.
		TestApp.signUp("ann", "secret", "Ann");
	}

	@After
	public void closeMain() {
		TestApp.closeMain();
	}

	/** Opens the tab and waits until its list holds that many rows. */
	private ListView open(String item, int listId, int rows) {
		main = TestApp.startMain();
		TestApp.openTab(main, item);
		ListView list = (ListView) main.findViewById(listId);
		// The wait ends only when the adapter holds exactly rows rows, so the progress check runs
		// after loading rather than during it.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		assertFalse(shown(main.getWindow().getDecorView(), R.id.progress));
		return list;
	}

	private static View row(ListView list, int position) {
		// Asks the adapter for a row with no view to reuse, so each call yields a separate row to
		// read.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int picture(View row, int id) {
		// The shadow reports which drawable resource the image was created from, so a row's
		// picture can be compared with an R.drawable id.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void activitiesNewestFirstWithPictureByTag() throws Exception {
		TestApp.seed("activity", "[{\"objectId\":\"a1\",\"createdAt\":\"2026-05-01 09:00:00\",\"title\":\"城市马拉松\",\"describe\":\"全程四十二公里\",\"tag\":\"马拉松\"},"
				+ "{\"objectId\":\"a2\",\"createdAt\":\"2026-05-02 19:00:00\",\"title\":\"夜跑\",\"describe\":\"江边五公里\",\"tag\":\"同城乐动\"}]");
		// Of the two seeded rows, the later-created one must come first.
		ListView list = open("活动", R.id.list_activity, 2);
		assertEquals("官方活动", TestApp.title(main));
		assertEquals("活动已更新", ShadowToast.getTextOfLatestToast());
		View first = row(list, 0);
		assertEquals("同城乐动", text(first, R.id.activity_tag));
		assertEquals("夜跑", text(first, R.id.activity_title));
		assertEquals("江边五公里", text(first, R.id.activity_describe));
		assertEquals("2026-05-02 19:00:00", text(first, R.id.activity_time));
		// The picture follows the tag: the newer row's tag gives light_run2, and the older one's
		// gives malasong.
		assertEquals(R.drawable.light_run2, picture(first, R.id.activity_pic));
		assertEquals(R.drawable.malasong, picture(row(list, 1), R.id.activity_pic));
	}

	@Test
	public void gatheringsNewestFirstAndAddOpensTheForm() throws Exception {
		TestApp.seed("together", "[{\"objectId\":\"t1\",\"createdAt\":\"2026-05-01 09:00:00\",\"title\":\"爬山\",\"describe\":\"周六早上\",\"user\":\"小王\"},"
				+ "{\"objectId\":\"t2\",\"createdAt\":\"2026-05-03 09:00:00\",\"title\":\"羽毛球\",\"describe\":\"周日下午\",\"user\":\"小李\"}]");
		ListView list = open("集结号", R.id.list_together, 2);
		assertEquals("集结号", TestApp.title(main));
		View first = row(list, 0);
		assertEquals("羽毛球", text(first, R.id.tv_title));
		assertEquals("周日下午", text(first, R.id.tv_describe));
		assertEquals("2026-05-03 09:00:00", text(first, R.id.tv_time));
		assertEquals("小李", text(first, R.id.tv_user));
		assertEquals("爬山", text(row(list, 1), R.id.tv_title));

		// The add button must start addTogetherActivity; the test only reads the recorded intent,
		// and nothing is launched.
		main.findViewById(R.id.btn_add).performClick();
		assertEquals(addTogetherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void experiencesNewestFirstWithPictureByUsername() throws Exception {
		TestApp.seed("Experiences", "[{\"objectId\":\"e1\",\"createdAt\":\"2026-05-01 09:00:00\",\"title\":\"跑前热身\",\"describe\":\"先慢跑十分钟\",\"username\":\"运动小星\"},"
				+ "{\"objectId\":\"e2\",\"createdAt\":\"2026-05-04 09:00:00\",\"title\":\"拉伸\",\"describe\":\"跑后拉伸\",\"username\":\"老张\"}]");
		ListView list = open("经验", R.id.list_experience, 2);
		assertEquals("达人经验分享", TestApp.title(main));
		assertEquals("数据已更新", ShadowToast.getTextOfLatestToast());
		View first = row(list, 0);
		assertEquals("老张", text(first, R.id.experience_user));
		assertEquals("拉伸", text(first, R.id.experience_title));
		assertEquals("跑后拉伸", text(first, R.id.experience_describe));
		assertEquals("2026-05-04 09:00:00", text(first, R.id.experience_time));
		// Here the picture follows the username: the newer row's user gives jieshi, and the older
		// one's gives yepao.
		assertEquals(R.drawable.jieshi, picture(first, R.id.experience_pic));
		assertEquals(R.drawable.yepao, picture(row(list, 1), R.id.experience_pic));
	}

	@Test
	public void emptyTablesShowTheEmptyView() {
		main = TestApp.startMain();
		// No table was seeded, so each of the three tabs must end on its empty view layout_no.
		for (String item : new String[] { "活动", "集结号", "经验" }) {
			TestApp.openTab(main, item);
			idleUntil(() -> shown(main.getWindow().getDecorView(), R.id.layout_no));
			assertFalse(shown(main.getWindow().getDecorView(), R.id.progress));
		}
	}

	/**
	 * Seeds one row each in activity, together and Experiences before the main screen starts.
	 */
	private static MainActivity startMainWithOneRowInEachList() throws Exception {
		TestApp.seed("activity", "[{\"objectId\":\"a1\",\"createdAt\":\"2026-05-01 09:00:00\",\"title\":\"夜跑\",\"describe\":\"江边五公里\",\"tag\":\"同城乐动\"}]");
		TestApp.seed("together", "[{\"objectId\":\"t1\",\"createdAt\":\"2026-05-01 09:00:00\",\"title\":\"爬山\",\"describe\":\"周六早上\",\"user\":\"小王\"}]");
		TestApp.seed("Experiences", "[{\"objectId\":\"e1\",\"createdAt\":\"2026-05-01 09:00:00\",\"title\":\"拉伸\",\"describe\":\"跑后拉伸\",\"username\":\"老张\"}]");
		return TestApp.startMain();
	}

	@Test
	public void aListTabWhoseViewIsMadeAgainListsEachRowOnce() throws Exception {
		main = startMainWithOneRowInEachList();
		String[] items = { "活动", "集结号", "经验", "运动圈" };
		int[] lists = { R.id.list_activity, R.id.list_together, R.id.list_experience, R.id.list_circle };
		int[] rows = { 1, 1, 1, 2 }; // the circle's header counts as a row
		for (int i = 0; i < items.length; i++) {
			TestApp.openTab(main, items[i]);
			// Each pass detaches and reattaches the tab fragment, which tears down and rebuilds
			// its view. The row count must match on both passes, so rebuilding must not append the
			// loaded rows a second time.
			for (int pass = 0; pass < 2; pass++) {
				ListView list = (ListView) main.findViewById(lists[i]);
				idleUntil(() -> list.getAdapter() != null);
				// The tab's menu title is the failure message.
				assertEquals(items[i], rows[i], list.getAdapter().getCount());
				Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
				main.getSupportFragmentManager().beginTransaction().detach(tab).commit();
				idle();
				main.getSupportFragmentManager().beginTransaction().attach(tab).commit();
				idle();
			}
		}
	}

	@Test
	public void leavingAListTabBeforeItsQueryAnswersIsHarmless() throws Exception {
		main = startMainWithOneRowInEachList();
		for (String item : new String[] { "活动", "集结号", "经验", "好友" }) {
			main.findViewById(R.id.title_bar_left_menu).performClick();
			// The list tab is opened and left for the film tab at once, before its query has
			// answered.
			TestApp.menuItem(main, item).performClick();
			TestApp.menuItem(main, "秒拍").performClick();
			idle();
			Thread.sleep(300); // the list's query answers from its Timer thread, after the tab has gone
			idle();
			// The late answer must neither fail nor pull the screen away from the film tab.
			assertEquals("秒拍", TestApp.title(main));
		}
	}

	@Test
	public void circleShowsItsHeaderAndOneRow() {
		main = TestApp.startMain();
		TestApp.openTab(main, "运动圈");
		assertEquals("运动圈", TestApp.title(main));
		ListView list = (ListView) main.findViewById(R.id.list_circle);
		// With a header added, ListView wraps the adapter, so getCount includes the header: 1
		// header + 1 row = 2. Position 1 is the first circleAdapter row, whose text is its map's
		// tag.
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("test", text(list.getAdapter().getView(1, null, list), R.id.content));
		assertFalse(shown(main.getWindow().getDecorView(), R.id.progress));
	}

	@Test
	public void filmShowsItsPage() {
		main = TestApp.startMain();
		TestApp.openTab(main, "秒拍");
		assertEquals("秒拍", TestApp.title(main));
		// The container must hold just the film tab's single root view.
		assertEquals(1, ((android.view.ViewGroup) main.findViewById(R.id.main_fragment)).getChildCount());
	}

	@Test
	public void friendsAreTheFixedRowsAndTheUsersFriendRecords() throws Exception {
		TestApp.seed("friend", "[{\"objectId\":\"f1\",\"createdAt\":\"2026-05-01 09:00:00\",\"user\":\"ann\",\"friend_id\":\"u2\",\"friend_name\":\"小王\"},"
				+ "{\"objectId\":\"f2\",\"createdAt\":\"2026-05-01 09:00:00\",\"user\":\"bob\",\"friend_id\":\"u3\",\"friend_name\":\"小赵\"},"
				+ "{\"objectId\":\"f3\",\"createdAt\":\"2026-05-02 09:00:00\",\"user\":\"ann\",\"friend_id\":\"u4\",\"friend_name\":\"小李\"}]");
		// Three records are seeded: two belong to the signed-up user and one to another user. The
		// list shows the two fixed rows, then the user's two friends, 2 + 2 = 4 rows, and the
		// toast counts only the friends.
		ListView list = open("好友", R.id.friendListView, 4);
		assertEquals("好友", TestApp.title(main));
		assertEquals("朋友列表已更新:2个朋友", ShadowToast.getTextOfLatestToast());
		String[] names = { "添加好友", "公众号", "小王", "小李" };
		// The fixed rows have their own icons, while every friend row uses contact2.
		int[] icons = { R.drawable.ic_add_friends, R.drawable.ic_public, R.drawable.contact2, R.drawable.contact2 };
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], text(row(list, i), R.id.friendName));
			assertEquals(icons[i], picture(row(list, i), R.id.friendIcon));
		}
		// With friends present, the empty view stays hidden.
		assertFalse(shown(main.getWindow().getDecorView(), R.id.layout_no));
	}

	@Test
	public void noFriendsShowsTheFixedRowsAndTheEmptyView() {
		// With no friend records, only the two fixed rows remain, and the empty view is shown as
		// well.
		ListView list = open("好友", R.id.friendListView, 2);
		assertEquals("公众号", text(row(list, 1), R.id.friendName));
		assertEquals(true, shown(main.getWindow().getDecorView(), R.id.layout_no));
	}
}
