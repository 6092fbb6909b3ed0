/*
 * Stand-in for the AMap location SDK: a fix from Android's LocationManager, as
 * SystemLocationListener passes it on. A fix that arrived carries no error.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private final AMapLocException exception = new AMapLocException(0);

	public AMapLocation(Location location) {
		super(location);
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
