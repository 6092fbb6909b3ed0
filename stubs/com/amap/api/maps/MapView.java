/*
 * Stand-in for the AMap map SDK: the view that holds an AMap. It shows a plain placeholder colour
 * instead of map tiles; the map counts as loaded at the first onResume, and each onResume activates
 * its location source again while my-location is on. Having no tiles, it has no state to create,
 * save or pause.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final AMap map = new AMap();

	private static final int PLACEHOLDER = 0xFFCFD8DC;

	public MapView(Context context) {
		super(context);
		setBackgroundColor(PLACEHOLDER);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(PLACEHOLDER);
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		map.resumed();
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
		map.destroy();
	}
}
