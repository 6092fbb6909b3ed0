/*
 * A side menu behind the activity's content: attachToActivity moves the content into this view,
 * over a column of menu items (each an icon and a title). openMenu shows the column and slides the
 * content aside, closeMenu slides it back. A horizontal swipe opens (to the right) or closes (to
 * the left) the menu, except where the touch starts on an ignored view, such as a map.
 */
package com.dravitro.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.sport.R;

import java.util.ArrayList;
import java.util.List;

public class ResideMenu extends FrameLayout {
	/** Share of the width that the content slides aside to show the menu. */
	private static final float OPEN_SHIFT = 0.6f;

	private final View menuColumn;
	private final LinearLayout itemColumn;
	private final List<View> ignoredViews = new ArrayList<View>();
	private final int touchSlop;
	private View content;
	private boolean opened;
	private float downX, downY;
	private boolean swipeAllowed;

	public ResideMenu(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.residemenu, this);
		menuColumn = findViewById(R.id.sv_left_menu);
		itemColumn = (LinearLayout) findViewById(R.id.layout_left_menu);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this);
	}

	public void addMenuItem(ResideMenuItem item) {
		itemColumn.addView(item);
	}

	public void addIgnoredView(View view) {
		ignoredViews.add(view);
	}

	public boolean isOpened() {
		return opened;
	}

	public void openMenu() {
		opened = true;
		menuColumn.setVisibility(View.VISIBLE);
		content.setTranslationX(getWidth() * OPEN_SHIFT);
	}

	public void closeMenu() {
		opened = false;
		content.setTranslationX(0);
		menuColumn.setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			swipeAllowed = !startsOnIgnoredView((int) downX, (int) downY);
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getRawX() - downX;
			if (swipeAllowed && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getRawY() - downY)) {
				if (dx > 0 && !opened) {
					openMenu();
				} else if (dx < 0 && opened) {
					closeMenu();
				}
			}
			break;
		default:
			break;
		}
		// The children get every event; the gesture is kept even when none of them takes it, so
		// that its end still reaches this view.
		super.dispatchTouchEvent(event);
		return true;
	}

	private boolean startsOnIgnoredView(int x, int y) {
		Rect rect = new Rect();
		for (View view : ignoredViews) {
			if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
				return true;
			}
		}
		return false;
	}
}
