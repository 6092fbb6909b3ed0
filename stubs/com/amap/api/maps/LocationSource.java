/*
 * Stand-in for the AMap map SDK: what feeds the map its own position. The map calls activate when
 * my-location is enabled and deactivate when it is disabled.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
