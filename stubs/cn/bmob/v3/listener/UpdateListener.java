/*
 * Stand-in for the Bmob backend SDK: the answer to an update, delivered on the main looper.
 */
package cn.bmob.v3.listener;

public abstract class UpdateListener {
	public abstract void onSuccess();

	public abstract void onFailure(int code, String msg);
}
