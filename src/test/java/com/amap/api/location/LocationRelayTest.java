/*
 * Tests the location relay. LocationListenerProxy.requestUpdates with the "lbs" provider registers
 * the listener and forwards each network reading until stop. Any other provider registers nothing
 * and returns false. A listener requested twice hears each reading once. Readings inside China
 * arrive shifted, while others arrive unchanged. TestApp.fix feeds a reading to the named platform
 * provider.
 */
package com.amap.api.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.location.LocationManager;

import com.dravitro.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationRelayTest {
	private final List<AMapLocation> heard = new ArrayList<AMapLocation>();
	/**
	 * Only the AMapLocation callback records, and plain Location callbacks are dropped, so heard
	 * counts relayed readings alone; JUnit builds a new instance per test, so it starts empty.
	 */
	private final AMapLocationListener listener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation location) {
			heard.add(location);
		}

		@Override
		public void onLocationChanged(Location location) {
		}
	};
	private final LocationManagerProxy manager = LocationManagerProxy.getInstance(TestApp.app());

	@Test
	public void lbsRequestRelaysEveryFixUntilStopped() {
		LocationListenerProxy relay = new LocationListenerProxy(manager);
		assertTrue(relay.requestUpdates(listener, 1000, 1, "lbs"));
		TestApp.fix(LocationManager.NETWORK_PROVIDER, 39.90, 116.40);
		TestApp.fix(LocationManager.NETWORK_PROVIDER, 39.91, 116.40);
		assertEquals(2, heard.size());
		relay.stop();
		// After stop, the third reading must not arrive, so the count stays at two.
		TestApp.fix(LocationManager.NETWORK_PROVIDER, 39.92, 116.40);
		assertEquals(2, heard.size());
	}

	@Test
	public void otherProvidersRegisterNothing() {
		assertFalse(new LocationListenerProxy(manager).requestUpdates(listener, 1000, 1, "gps"));
		// The request was refused, so neither a GPS nor a network reading may reach the listener.
		TestApp.fix(LocationManager.GPS_PROVIDER, 39.90, 116.40);
		TestApp.fix(LocationManager.NETWORK_PROVIDER, 39.90, 116.40);
		assertTrue(heard.isEmpty());
	}

	@Test
	public void aListenerRegisteredTwiceHearsEachFixOnce() {
		manager.requestLocationUpdates("lbs", 1000, 1, listener);
		manager.requestLocationUpdates("lbs", 2000, 1, listener);
		TestApp.fix(LocationManager.NETWORK_PROVIDER, 39.90, 116.40);
		assertEquals(1, heard.size());
	}

	@Test
	public void fixesInsideChinaAreShiftedAndOthersPassUnchanged() {
		manager.requestLocationUpdates("lbs", 1000, 1, listener);
		TestApp.fix(LocationManager.NETWORK_PROVIDER, 39.90, 116.40);
		TestApp.fix(LocationManager.NETWORK_PROVIDER, 48.85, 2.35);
		// Worked numbers: 39.90, 116.40 comes out as 39.901404, 116.406243, a shift of about
		// +0.0014 in latitude and +0.0062 in longitude; the point at 48.85, 2.35 must match with
		// delta 0.
		assertEquals(39.901404, heard.get(0).getLatitude(), 0.000001);
		assertEquals(116.406243, heard.get(0).getLongitude(), 0.000001);
		assertEquals(48.85, heard.get(1).getLatitude(), 0);
		assertEquals(2.35, heard.get(1).getLongitude(), 0);
	}
}
