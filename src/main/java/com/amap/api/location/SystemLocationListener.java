/*
 * Receives platform location fixes for the owner, wraps each in an AMapLocation, then hands the
 * result, or null, both as a message with what 100 through owner.c and directly to owner.d.b.a.
 * Every path sets owner.d.c to true and stamps owner.d.d with the current time. All throwables are
 * caught and printed, so the platform callback never sees an exception.
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Message;

import com.aps.u;

class SystemLocationListener implements LocationListener {
	final d owner;
	
	SystemLocationListener(d owner) {
		this.owner = owner;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		try {
			owner.d.b(true);
			owner.d.d = System.currentTimeMillis();
			AMapLocation amapLocation = null;
			if (location != null) {			
				try {	
					if (com.amap.api.location.core.c.a(location.getLatitude(), location
							.getLongitude())) {
						// u.a takes longitude first and returns longitude at index 0 and latitude
						// at index 1, which replace the raw coordinates.
						double[] result = u.a(
								location.getLongitude(), location.getLatitude());
						amapLocation = new AMapLocation(
								location);					
						amapLocation.setLatitude(result[1]);
						amapLocation.setLongitude(result[0]);
					} else {
						amapLocation = new AMapLocation(
								location);
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs even when building the location throws, so consumers still get a
					// message, then carrying null.
					Message msg = new Message();
					msg.obj = amapLocation;
					msg.what = 100;
					if (owner.c != null) {
						owner.c.sendMessage(msg);
					}
					owner.d.c = true;
					owner.d.d = System
							.currentTimeMillis();
					if (owner.d.b != null && owner.d.b.a != null) {
						owner.d.b.a.a(amapLocation);
					}
				}
			} else {
				Message msg = new Message();
				msg.obj = null;
				msg.what = 100;
				if (owner.c != null) {
					owner.c.sendMessage(msg);
				}
				owner.d.c = true;
				owner.d.d = System
						.currentTimeMillis();
				if (owner.d.b == null
						|| owner.d.b.a == null) {
					return;
				}
				owner.d.b.a.a((AMapLocation) null);
			}
		} catch (Throwable ero) {			
			ero.printStackTrace();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
