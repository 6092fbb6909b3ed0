/*
 * One friend of a user, a row of the backend table friend; user is the owner's username.
 */
package com.dravitro.FriendFragment;

import cn.bmob.v3.BmobObject;

public class friend extends BmobObject {
	private String user;
	private String friend_id;
	private String friend_name;

	public String getFriend_id() {
		return friend_id;
	}

	public String getFriend_name() {
		return friend_name;
	}
}
