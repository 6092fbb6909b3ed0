/*
 * The main screen: a title bar (main_title between two menu buttons) over the fragment container
 * main_fragment, inside a ResideMenu whose nine items switch the tabs. It opens on the sport tab.
 */
package com.dravitro.Main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dravitro.ActivityFragment.ActivityFragment;
import com.dravitro.CircleFragment.CircleFragment;
import com.dravitro.ExperienceFragment.ExperienceFragment;
import com.dravitro.FilmFragment.FilmFragment;
import com.dravitro.FriendFragment.FriendFragment;
import com.dravitro.PersonFragment.PersonFragment;
import com.dravitro.ResideMenu.ResideMenu;
import com.dravitro.ResideMenu.ResideMenuItem;
import com.dravitro.SettingsFragment.SettingsFragment;
import com.dravitro.SportFragment.SportFragment;
import com.dravitro.TogetherFragment.TogetherFragment;
import com.example.sport.R;

public class MainActivity extends FragmentActivity {
	/**
	 * ICONS, TITLES and the tabs array in changeFragment run in parallel: index i names the same
	 * tab in all three, so they must keep one order, and TITLES must be at least as long as ICONS.
	 */
	private static final int[] ICONS = { R.drawable.icon_sport, R.drawable.icon_activity,
			R.drawable.icon_together, R.drawable.icon_experience, R.drawable.icon_circle,
			R.drawable.icon_film, R.drawable.icon_friend, R.drawable.icon_person, R.drawable.icon_settings };
	private static final String[] TITLES = { "运动", "活动", "集结号", "经验", "运动圈", "秒拍", "好友", "个人", "设置" };

	private ResideMenu resideMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		resideMenu = new ResideMenu(this);
		// attachToActivity takes the decor view's first child as the content to slide, so it must
		// run after setContentView.
		resideMenu.attachToActivity(this);
		for (int i = 0; i < ICONS.length; i++) {
			// The loop variable keeps changing, so each listener needs its own final copy of its
			// index.
			final int tab = i;
			ResideMenuItem item = new ResideMenuItem(this, ICONS[i], TITLES[i]);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeFragment(tab);
					resideMenu.closeMenu();
				}
			});
			resideMenu.addMenuItem(item);
		}
		View.OnClickListener openMenu = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resideMenu.openMenu();
			}
		};
		findViewById(R.id.title_bar_left_menu).setOnClickListener(openMenu);
		findViewById(R.id.title_bar_right_menu).setOnClickListener(openMenu);
		// On recreation the fragment manager restores the tab that was showing, so the sport tab
		// goes in only on a fresh start.
		if (savedInstanceState == null) {
			changeFragment(0);
		}
	}

	private void changeFragment(int tab) {
		// Each call builds a new instance of all nine tabs and uses tabs[tab] alone. tab must lie
		// in 0..8, which the menu loop keeps because it runs over the nine ICONS.
		Fragment[] tabs = { SportFragment.newInstance(), new ActivityFragment(), new TogetherFragment(),
				new ExperienceFragment(), new CircleFragment(), new FilmFragment(), new FriendFragment(),
				new PersonFragment(), new SettingsFragment() };
		// replace removes whatever fragment sits in main_fragment, so one tab at a time occupies
		// the container.
		getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, tabs[tab]).commit();
	}

	public ResideMenu getResideMenu() {
		return resideMenu;
	}
}
