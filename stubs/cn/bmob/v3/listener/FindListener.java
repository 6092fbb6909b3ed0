/*
 * Stand-in for the Bmob backend SDK: the answer to a BmobQuery, delivered on the main looper.
 * The type argument names the bean class whose rows the query builds.
 */
package cn.bmob.v3.listener;

import java.util.List;

public abstract class FindListener<T> {
	public abstract void onSuccess(List<T> list);

	public abstract void onError(int code, String msg);
}
