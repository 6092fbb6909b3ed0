/*
 * Stand-in for the Bmob backend SDK: the base of every stored bean. save appends a row to the
 * bean's local table (see LocalTable), update copies the bean's set fields onto its row.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import org.json.JSONObject;

public class BmobObject {
	String objectId;
	String createdAt;

	public String getObjectId() {
		return objectId;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void save(Context context, final SaveListener listener) {
		try {
			LocalTable.insert(context, this);
			LocalTable.post(listener::onSuccess);
		} catch (Exception e) {
			final String msg = e.toString();
			LocalTable.post(() -> listener.onFailure(LocalTable.ERROR_STORAGE, msg));
		}
	}

	public void update(Context context, final UpdateListener listener) {
		try {
			JSONObject row = LocalTable.merge(context, this);
			if (row == null) {
				LocalTable.post(() -> listener.onFailure(101, "object not found for " + objectId));
			} else {
				updated(context, row);
				LocalTable.post(listener::onSuccess);
			}
		} catch (Exception e) {
			final String msg = e.toString();
			LocalTable.post(() -> listener.onFailure(LocalTable.ERROR_STORAGE, msg));
		}
	}

	/** Called with the merged row once an update has been written. */
	void updated(Context context, JSONObject row) throws Exception {
	}
}
