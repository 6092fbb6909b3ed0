/*
 * Stand-in for the Bmob backend: its tables kept on this device. Each table is the JSON file
 * bmob/<Table>.json in the app's files dir, a JSON array of rows; <Table> is the bean's simple class
 * name, and all users share the table _User. A row holds objectId, createdAt
 * (yyyy-MM-dd HH:mm:ss) and the bean's fields by name. Answers go to the main looper.
 */
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LocalTable {
	static final int ERROR_STORAGE = 9015;

	private LocalTable() {
	}

	static String nameOf(Class<?> type) {
		return BmobUser.class.isAssignableFrom(type) ? "_User" : type.getSimpleName();
	}

	private static File fileOf(Context context, String table) {
		return new File(new File(context.getFilesDir(), "bmob"), table + ".json");
	}

	static synchronized JSONArray read(Context context, String table) throws IOException, JSONException {
		File file = fileOf(context, table);
		if (!file.exists()) {
			return new JSONArray();
		}
		return new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	static synchronized void write(Context context, String table, JSONArray rows) throws IOException {
		File file = fileOf(context, table);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(rows.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Appends the object as a new row, giving it an objectId and a createdAt first. */
	static synchronized void insert(Context context, BmobObject object) throws IOException, JSONException {
		String table = nameOf(object.getClass());
		JSONArray rows = read(context, table);
		object.objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
		object.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		rows.put(toRow(object));
		write(context, table, rows);
	}

	/** Copies the object's set fields onto its row; returns the merged row, or null when absent. */
	static synchronized JSONObject merge(Context context, BmobObject object) throws IOException, JSONException {
		String table = nameOf(object.getClass());
		JSONArray rows = read(context, table);
		JSONObject row = find(rows, "objectId", object.getObjectId());
		if (row == null) {
			return null;
		}
		JSONObject values = toRow(object);
		for (Iterator<String> keys = values.keys(); keys.hasNext();) {
			String key = keys.next();
			if (!key.equals("createdAt")) {
				row.put(key, values.get(key));
			}
		}
		write(context, table, rows);
		return row;
	}

	static JSONObject find(JSONArray rows, String key, Object value) {
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			if (row != null && row.has(key) && String.valueOf(row.opt(key)).equals(String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	/** The object's non-null fields by name, from its own class up to BmobObject's. */
	static JSONObject toRow(BmobObject object) throws JSONException {
		JSONObject row = new JSONObject();
		for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				Object value = get(field, object);
				if (value instanceof double[]) {
					value = new JSONArray(value);
				}
				if (value != null) {
					row.put(field.getName(), value);
				}
			}
		}
		return row;
	}

	/** Builds a bean of the given class from a row, filling each field the row names. */
	static <T> T fromRow(JSONObject row, Class<T> type) throws ReflectiveOperationException, JSONException {
		T bean = type.getDeclaredConstructor().newInstance();
		for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && row.has(field.getName()) && !row.isNull(field.getName())) {
					field.setAccessible(true);
					field.set(bean, convert(row.get(field.getName()), field.getType()));
				}
			}
		}
		return bean;
	}

	private static Object convert(Object value, Class<?> type) throws JSONException {
		if (type == double[].class) {
			JSONArray array = (JSONArray) value;
			double[] result = new double[array.length()];
			for (int i = 0; i < result.length; i++) {
				result[i] = array.getDouble(i);
			}
			return result;
		}
		if (type == String.class) {
			return String.valueOf(value);
		}
		Number number = value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
		if (type == Integer.class || type == int.class) {
			return number.intValue();
		}
		if (type == Long.class || type == long.class) {
			return number.longValue();
		}
		if (type == Double.class || type == double.class) {
			return number.doubleValue();
		}
		return value;
	}

	private static Object get(Field field, Object object) {
		try {
			field.setAccessible(true);
			return field.get(object);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
