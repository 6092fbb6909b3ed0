/*
 * One experience post, a row of the backend table Experiences.
 */
package com.dravitro.ExperienceFragment;

import cn.bmob.v3.BmobObject;

public class Experiences extends BmobObject {
	private String title;
	private String describe;
	private String username;

	public String getTitle() {
		return title;
	}

	public String getDescribe() {
		return describe;
	}

	public String getUsername() {
		return username;
	}
}
