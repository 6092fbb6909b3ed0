/*
 * The app's user: a backend user with a nickname, an age and a sex.
 */
package com.dravitro.PersonFragment;

import cn.bmob.v3.BmobUser;

public class MyUser extends BmobUser {
	private String nick;
	private String age;
	private String sex;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
