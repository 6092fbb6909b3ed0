/*
 * One finished workout, a row of the backend table SportHistory: distance in km, time in seconds,
 * the track as latitudes (pointx) and longitudes (pointy) of which the first total are filled, and
 * the username of its user.
 */
package com.dravitro.SportFragment;

import cn.bmob.v3.BmobObject;

public class SportHistory extends BmobObject {
	private Double distance;
	private Integer time;
	private double[] pointx;
	private double[] pointy;
	private Integer total;
	private String user;

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public Integer getTime() {
		return time;
	}

	public void setTime(Integer time) {
		this.time = time;
	}

	public double[] getPointx() {
		return pointx;
	}

	public void setPointx(double[] pointx) {
		this.pointx = pointx;
	}

	public double[] getPointy() {
		return pointy;
	}

	public void setPointy(double[] pointy) {
		this.pointy = pointy;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
