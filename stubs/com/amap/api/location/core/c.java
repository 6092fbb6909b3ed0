/*
 * Stand-in for the AMap location SDK: a tells whether a point lies inside China's box, where
 * fixes are shifted to GCJ-02 (the published rough box: longitude 72.004 to 137.8347, latitude
 * 0.8293 to 55.8271).
 */
package com.amap.api.location.core;

public class c {
	public static boolean a(double latitude, double longitude) {
		return longitude >= 72.004 && longitude <= 137.8347 && latitude >= 0.8293 && latitude <= 55.8271;
	}
}
