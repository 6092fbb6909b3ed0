/*
 * Stand-in for the AMap map SDK: the look of the my-location dot.
 */
package com.amap.api.maps.model;

public final class MyLocationStyle {
	private int strokeColor;
	private int radiusFillColor;
	private float strokeWidth;

	public MyLocationStyle strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		radiusFillColor = color;
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		strokeWidth = width;
		return this;
	}
}
