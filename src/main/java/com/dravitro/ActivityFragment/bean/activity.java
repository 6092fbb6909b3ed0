/*
 * One official activity, a row of the backend table activity.
 */
package com.dravitro.ActivityFragment.bean;

import cn.bmob.v3.BmobObject;

public class activity extends BmobObject {
	private String title;
	private String describe;
	private String tag;

	public String getTitle() {
		return title;
	}

	public String getDescribe() {
		return describe;
	}

	public String getTag() {
		return tag;
	}
}
