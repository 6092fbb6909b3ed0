/*
 * Stand-in for the AMap map SDK: a marker added to the map.
 */
package com.amap.api.maps.model;

public final class Marker {
	private final MarkerOptions options;
	private boolean infoWindowShown;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}
}
