/*
 * Checks the person tab and the profile editor PersonInfo for a user signed up before each test;
 * main screens are destroyed after each test. The tab test walks the four list rows. The edit test
 * follows the saved fields into the cached user, the backend's _User.json table and a new main
 * screen. The back test checks that leaving the editor keeps the old profile.
 */
package com.dravitro.PersonFragment;

import static com.dravitro.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.Main.MainActivity;
import com.dravitro.TestApp;
import com.example.sport.R;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonTest {

	@Before
	public void signIn() {
		// Signing up also makes the user the cached current user, whose nick and username the
		// person tab shows.
		TestApp.signUp("ann", "secret", "Ann");
	}

	@After
	public void closeMain() {
		TestApp.closeMain();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void personTabShowsTheUserAndItsFourRows() {
		MainActivity main = TestApp.startMain();
		TestApp.openTab(main, "个人");
		assertEquals("个人", TestApp.title(main));
		assertEquals("Ann", text(main.getWindow().getDecorView(), R.id.diaTitle));
		assertEquals("ann", text(main.getWindow().getDecorView(), R.id.diaContent));
		ListView list = (ListView) main.findViewById(R.id.personListView);
		assertEquals(4, list.getAdapter().getCount());
		// Building row 3 straight from the adapter gives a view whose label and icon resource can
		// be checked on their own.
		View shop = list.getAdapter().getView(3, null, list);
		assertEquals("我的商店", text(shop, R.id.meDesc));
		assertEquals(R.drawable.shop, shadowOf(((ImageView) shop.findViewById(R.id.meIcon)).getDrawable()).getCreatedFromResId());

		// Index 1 is null because row 1 opens the editor instead of toasting, so the loop skips
		// it.
		String[] toasts = { "客官别急嘛，小的正在开发中~(*^__^*)", null, "马上就有收藏功能了吼吼~", "嘤嘤，还不能开商店呢TAT" };
		for (int row : new int[] { 0, 2, 3 }) {
			list.performItemClick(list.getChildAt(row), row, 0);
			assertEquals(toasts[row], ShadowToast.getTextOfLatestToast());
		}
		// The toast rows start nothing, so the activity read after tapping row 1 can only come
		// from that tap.
		assertNull(shadowOf(main).getNextStartedActivity());
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals(PersonInfo.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editedProfileIsSavedAndShown() throws Exception {
		PersonInfo info = Robolectric.buildActivity(PersonInfo.class).setup().get();
		ListView list = (ListView) info.findViewById(R.id.person_info_ListView);
		assertEquals("年龄", text(list.getChildAt(1), R.id.person_info_Desc));
		// Row 0 holds the nick, row 1 the age and row 2 the sex, each edited through the same
		// person_info_Desc2 field.
		assertEquals("Ann", text(list.getChildAt(0), R.id.person_info_Desc2));
		((EditText) list.getChildAt(0).findViewById(R.id.person_info_Desc2)).setText("安娜");
		((EditText) list.getChildAt(1).findViewById(R.id.person_info_Desc2)).setText("28");
		((EditText) list.getChildAt(2).findViewById(R.id.person_info_Desc2)).setText("女");
		info.findViewById(R.id.person_info_top_bar_btn_true).performClick();
		// The update answers through the main looper, so it is idled before the toast and finish
		// are checked.
		idle();
		assertEquals("更新信息成功", ShadowToast.getTextOfLatestToast());
		assertTrue(info.isFinishing());

		MyUser cached = MyUser.getCurrentUser(info, MyUser.class);
		assertEquals("28", cached.getAge());
		assertEquals("女", cached.getSex());
		String table = new String(Files.readAllBytes(new File(info.getFilesDir(), "bmob/_User.json").toPath()), "UTF-8");
		assertEquals("安娜", new JSONArray(table).getJSONObject(0).getString("nick"));
		// The password column keeps the sign-up value, so saving rewrites the profile fields
		// without clearing the others.
		assertEquals("secret", new JSONArray(table).getJSONObject(0).getString("password"));

		MainActivity main = TestApp.startMain();
		TestApp.openTab(main, "个人");
		assertEquals("安娜", text(main.getWindow().getDecorView(), R.id.diaTitle));
	}

	@Test
	public void backLeavesTheProfileAsItWas() {
		PersonInfo info = Robolectric.buildActivity(PersonInfo.class).setup().get();
		ListView list = (ListView) info.findViewById(R.id.person_info_ListView);
		((EditText) list.getChildAt(0).findViewById(R.id.person_info_Desc2)).setText("安娜");
		info.findViewById(R.id.person_info_top_bar_btn_back).performClick();
		idle();
		assertTrue(info.isFinishing());
		assertEquals("Ann", MyUser.getCurrentUser(info, MyUser.class).getNick());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
