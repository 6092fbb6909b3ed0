/*
 * Stand-in for the AMap map SDK: one camera move, a zoom level or a box to fit with padding.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
	public final float zoom;
	public final LatLngBounds bounds;
	public final int padding;

	CameraUpdate(float zoom, LatLngBounds bounds, int padding) {
		this.zoom = zoom;
		this.bounds = bounds;
		this.padding = padding;
	}
}
