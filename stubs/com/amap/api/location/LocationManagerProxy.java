/*
 * Stand-in for the AMap location SDK, a small working replacement over Android's own
 * LocationManager: "gps" asks the GPS provider, "lbs" the network provider. Each registration is a
 * ListenerRequest (one per listener: registering a listener again replaces its earlier one) run by
 * a d, whose SystemLocationListener turns each fix into a what-100 message for the listener.
 * A minTime of -1 asks for one fix.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.LocationManager;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	private final LocationManager manager;
	private final Map<ListenerRequest, d> requests = new HashMap<ListenerRequest, d>();

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		requestLocationUpdates(provider, minTime, minDistance, listener);
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		ListenerRequest request = new ListenerRequest(minTime, minDistance, listener, provider, "lbs".equals(provider));
		removeUpdates(listener);
		String system = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER
				: "gps".equals(provider) ? LocationManager.GPS_PROVIDER : provider;
		requests.put(request, new d(manager, system, minTime, minDistance, listener));
	}

	public void removeUpdates(AMapLocationListener listener) {
		d registration = requests.remove(new ListenerRequest(0, 0, listener, null, false));
		if (registration != null) {
			registration.stop();
		}
	}

	public void destroy() {
		for (d registration : requests.values()) {
			registration.stop();
		}
		requests.clear();
	}
}
