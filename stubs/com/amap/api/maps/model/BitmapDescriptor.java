/*
 * Stand-in for the AMap map SDK: an image for a marker, named by its drawable resource.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
