/*
 * Relays every callback from a LocationManagerProxy registration to one stored
 * AMapLocationListener. requestUpdates must come before any callbacks arrive. stop unregisters
 * this object and clears the target, so later callbacks are dropped.
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * 代理定位监听器，把回调转发给设置的监听器
 * 
 */
public class LocationListenerProxy implements AMapLocationListener {
	private LocationManagerProxy proxy;
	private AMapLocationListener listener = null;

	/**
	 * 构造函数
	 */
	public LocationListenerProxy(LocationManagerProxy proxy) {
		this.proxy = proxy;
	}

	/**
	 * 设置定位信息，和加载定位
	 * 
	 * @param listener
	 *            定位监听器
	 * @param minTime
	 *            触发定位时间
	 * @param minDistance
	 *            触发定位距离
	 * @param provider
	 *            定位类型，只支持lbs
	 * @return 结果bool
	 */
	public boolean requestUpdates(AMapLocationListener listener, long minTime,
			float minDistance, String provider) {
		boolean result = false;
		// The listener is stored before the provider is checked, so a rejected provider still
		// replaces the previous target, and an earlier registration keeps feeding the new
		// listener.
		this.listener = listener;
		// Only the exact string "lbs" registers; any other value, null included, returns false
		// without touching proxy.
		if ("lbs".equals(provider)) {
			proxy.requestLocationUpdates(provider, minTime, minDistance, this);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * 关闭发送定位更新
	 * 
	 */
	public void stop() {
		if (proxy != null) {
			proxy.removeUpdates(this);
		}
		// Each relay method checks for null, so a callback arriving after this line does nothing.
		listener = null;
	}

	/**
	 * 代理上报系统定位方法
	 * 
	 * @param location
	 *            Location 定位对象
	 */
	@Override
	public void onLocationChanged(Location location) {
		if (listener != null) {
			listener.onLocationChanged(location);
		}
	}

	/**
	 * 代理系统状态变化方法
	 * 
	 * @param provider
	 *            String 型
	 * @param status
	 *            int 型
	 * @param extras
	 *            Bundle 型
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		if (listener != null) {
			listener.onStatusChanged(provider, status, extras);
		}
	}

	/**
	 * 代理系统定位源启用方法
	 * 
	 * @param provider
	 */
	@Override
	public void onProviderEnabled(String provider) {
		if (listener != null) {
			listener.onProviderEnabled(provider);
		}
	}

	/**
	 * 代理系统定位源禁用方法
	 * 
	 * @param provider
	 */
	@Override
	public void onProviderDisabled(String provider) {
		if (listener != null) {
			listener.onProviderDisabled(provider);
		}
	}

	/**
	 * 代理高德定位变化方法
	 * 
	 * @param location
	 *            AMapLocation 定位对象
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (listener != null) {
			listener.onLocationChanged(location);
		}
	}

}
