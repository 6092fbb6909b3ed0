/*
 * Holds one listener registration. Equality and hash depend only on listener, so requests that
 * differ only in minTime or flag count as duplicates in hashed collections.
 */
package com.amap.api.location;

/**
 * 监听对象
 * 
 */
public class ListenerRequest {
	long minTime;
	public AMapLocationListener listener;
	Boolean flag;

	public ListenerRequest(long minTime, float minDistance,
			AMapLocationListener listener, String currentProvider, boolean flag) {
		this.minTime = minTime;
		this.listener = listener;
		this.flag = Boolean.valueOf(flag);
	}

	@Override
	public int hashCode() {
		int prime = 31;
		// A null listener hashes to 31, and two null-listener requests also compare equal.
		int result = prime + (this.listener == null ? 0 : this.listener.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ListenerRequest other = (ListenerRequest) obj;
		if (this.listener == null) {
			if (other.listener != null) {
				return false;
			}
		} else if (!this.listener.equals(other.listener)) {
			return false;
		}
		return true;
	}
}
