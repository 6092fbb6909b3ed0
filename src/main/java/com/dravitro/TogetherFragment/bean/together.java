/*
 * One gathering post, a row of the backend table together; user is the poster's nickname.
 */
package com.dravitro.TogetherFragment.bean;

import cn.bmob.v3.BmobObject;

public class together extends BmobObject {
	private String title;
	private String describe;
	private String user;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
