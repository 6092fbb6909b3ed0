/*
 * Stand-in for the AMap location SDK: hears Android's location callbacks and the shifted fixes of
 * a LocationManagerProxy registration.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
