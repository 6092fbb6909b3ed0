/*
 * Stand-in for the AMap location SDK: one registration of a LocationManagerProxy on Android's
 * LocationManager. Its SystemLocationListener sends each fix as a what-100 message to c, which hands
 * it to the listener on the main looper, and records in d when fixes came and which was last.
 */
package com.amap.api.location;

import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class d {
	final Handler c;
	final State d = new State();
	private final LocationManager manager;
	private final SystemLocationListener system = new SystemLocationListener(this);
	private boolean stopped;

	d(LocationManager manager, String provider, final long minTime, float minDistance, final AMapLocationListener listener) {
		this.manager = manager;
		c = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 100 && !stopped) {
					if (minTime == -1) {
						stop();
					}
					listener.onLocationChanged((AMapLocation) msg.obj);
				}
			}
		};
		manager.requestLocationUpdates(provider, Math.max(minTime, 0), minDistance, system, Looper.getMainLooper());
	}

	void stop() {
		stopped = true;
		manager.removeUpdates(system);
		d.b(false);
	}

	/** Whether fixes are coming (b), whether one came (c), when the last came (d), and which (b.a). */
	static final class State {
		boolean receiving;
		boolean c;
		long d;
		final Last b = new Last();

		void b(boolean receiving) {
			this.receiving = receiving;
		}
	}

	static final class Last {
		final Keeper a = new Keeper();
	}

	static final class Keeper {
		AMapLocation location;

		void a(AMapLocation location) {
			this.location = location;
		}
	}
}
