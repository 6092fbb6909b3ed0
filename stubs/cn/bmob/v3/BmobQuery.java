/*
 * Stand-in for the Bmob backend SDK: a query on one local table (see LocalTable). It keeps the rows
 * whose columns equal every addWhereEqualTo value, sorts them by the order column ("-" for
 * descending; the sort is stable, so rows saved later count as newer on a tie) and builds beans of the listener's type
 * argument.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.FindListener;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BmobQuery<T> {
	private final Map<String, Object> equalTo = new LinkedHashMap<String, Object>();
	private String order;

	public void addWhereEqualTo(String key, Object value) {
		equalTo.put(key, value);
	}

	public void order(String order) {
		this.order = order;
	}

	@SuppressWarnings("unchecked")
	public void findObjects(Context context, final FindListener<T> listener) {
		try {
			Class<T> type = (Class<T>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
					.getActualTypeArguments()[0];
			JSONArray rows = LocalTable.read(context, LocalTable.nameOf(type));
			List<JSONObject> kept = new ArrayList<JSONObject>();
			for (int i = 0; i < rows.length(); i++) {
				if (matches(rows.getJSONObject(i))) {
					kept.add(rows.getJSONObject(i));
				}
			}
			if (order != null) {
				final boolean descending = order.startsWith("-");
				final String column = descending ? order.substring(1) : order;
				kept.sort((a, b) -> compare(a.opt(column), b.opt(column)));
				if (descending) {
					Collections.reverse(kept);
				}
			}
			final List<T> result = new ArrayList<T>();
			for (JSONObject row : kept) {
				result.add(LocalTable.fromRow(row, type));
			}
			LocalTable.post(() -> listener.onSuccess(result));
		} catch (Exception e) {
			final String msg = e.toString();
			LocalTable.post(() -> listener.onError(LocalTable.ERROR_STORAGE, msg));
		}
	}

	private boolean matches(JSONObject row) {
		for (Map.Entry<String, Object> where : equalTo.entrySet()) {
			if (!row.has(where.getKey()) || !String.valueOf(row.opt(where.getKey())).equals(String.valueOf(where.getValue()))) {
				return false;
			}
		}
		return true;
	}

	private static int compare(Object a, Object b) {
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		return String.valueOf(a).compareTo(String.valueOf(b));
	}
}
