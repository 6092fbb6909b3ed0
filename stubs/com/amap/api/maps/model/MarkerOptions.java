/*
 * Stand-in for the AMap map SDK: where a marker stands and what it shows.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;

/**
 * Holds each value given through the chained setters; a field never set keeps its Java default,
 * such as a null position or an anchor of (0, 0).
 */
public final class MarkerOptions {
	LatLng position;
	String title;
	String snippet;
	ArrayList<BitmapDescriptor> icons;
	float anchorU;
	float anchorV;
	boolean perspective;
	boolean draggable;
	int period;

	public MarkerOptions anchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
		this.icons = icons;
		return this;
	}

	public MarkerOptions perspective(boolean perspective) {
		this.perspective = perspective;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public MarkerOptions period(int period) {
		this.period = period;
		return this;
	}
}
