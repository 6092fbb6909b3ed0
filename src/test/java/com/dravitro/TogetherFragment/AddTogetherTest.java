/*
 * Checks the form that publishes a together post for a signed-up user. Empty fields are reported
 * one at a time, and a full form goes into the local backend's together table. The saved post then
 * shows first in the 集结号 tab, and the back button closes the form without saving.
 */
package com.dravitro.TogetherFragment;

import static com.dravitro.TestApp.idle;
import static com.dravitro.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.Main.MainActivity;
import com.dravitro.TestApp;
import com.example.sport.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTogetherTest {
	private addTogetherActivity form;

	@Before
	public void openForm() {
		TestApp.signUp("ann", "secret", "Ann");
		form = Robolectric.buildActivity(addTogetherActivity.class).setup().get();
	}

	@After
	public void closeMain() {
		TestApp.closeMain();
	}

	/**
	 * Sets all three fields, including empty ones, then presses confirm and idles so any save can
	 * answer.
	 */
	private void submit(String title, String user, String describe) {
		((EditText) form.findViewById(R.id.edit_title)).setText(title);
		((EditText) form.findViewById(R.id.edit_user)).setText(user);
		((EditText) form.findViewById(R.id.edit_describe)).setText(describe);
		form.findViewById(R.id.btn_true).performClick();
		idle();
	}

	private boolean saved() {
		return new File(form.getFilesDir(), "bmob/together.json").exists();
	}

	@Test
	public void emptyFieldsAreNamedInOrderAndNothingIsSaved() {
		submit("", "", "");
		assertEquals("亲！你还没有填写标题呀~", ShadowToast.getTextOfLatestToast());
		submit("夜跑", "", "");
		assertEquals("亲！你还没有填写昵称呀~", ShadowToast.getTextOfLatestToast());
		submit("夜跑", "小王", "");
		assertEquals("亲！你还没有填写描述呀~", ShadowToast.getTextOfLatestToast());
		assertFalse(saved());
		assertFalse(form.isFinishing());
	}

	@Test
	public void fullFormIsSavedAndListedFirst() throws Exception {
		// One older post is seeded, so the new post has to be sorted above it.
		TestApp.seed("together", "[{\"objectId\":\"t1\",\"createdAt\":\"2026-05-01 09:00:00\",\"title\":\"爬山\",\"describe\":\"周六早上\",\"user\":\"小李\"}]");
		submit("夜跑", "小王", "江边五公里");
		assertEquals("发布集结信息成功", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());

		MainActivity main = TestApp.startMain();
		TestApp.openTab(main, "集结号");
		ListView list = (ListView) main.findViewById(R.id.list_together);
		// The list fills from another thread, so the test waits for both posts before reading the
		// first row.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title);
		assertEquals("夜跑", title.getText().toString());
	}

	@Test
	public void backClosesWithoutSaving() {
		((EditText) form.findViewById(R.id.edit_title)).setText("夜跑");
		form.findViewById(R.id.btn_back).performClick();
		assertTrue(form.isFinishing());
		// No table file means nothing was saved; the typed title is dropped.
		assertFalse(saved());
	}
}
