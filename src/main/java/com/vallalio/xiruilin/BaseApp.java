/*
 * Application subclass that stores itself in a static field when the app starts and copies the
 * server_url resource into HttpConnection.server. This lets its static helpers run from any screen
 * without a Context: they show short toasts, turn server replies into maps or lists of maps, and
 * read the highest id in the msg table. Every helper depends on onCreate having run first.
 */
package com.vallalio.xiruilin;

import android.app.Application;
import android.database.DatabaseUtils;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaseApp extends Application {
	private static BaseApp app;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		HttpConnection.server = getString(R.string.server_url);
	}

	public static void showToast(int resId) {
		Toast.makeText(app, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String text) {
		Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns null when the text is not a JSON object. That includes the "fail" that
	 * HttpConnection delivers on any error, so callers test for null to choose net_error.
	 */
	public static Map<String, Object> getMap(String text) {
		try {
			return toMap(new JSONObject(text));
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Never returns null: malformed text gives an empty list, and an element that is not an object
	 * stops the loop while keeping the maps read before it.
	 */
	public static List<Map<String, Object>> getList(String text) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				list.add(toMap(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
		}
		return list;
	}

	// nested objects stay JSONObject, so that their toString() is JSON again for getMap()
	private static Map<String, Object> toMap(JSONObject json) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			map.put(key, json.get(key));
		}
		return map;
	}

	public static int getMaxMsgId() {
		DbHelper dbHelper = new DbHelper(app);
		int id = (int) DatabaseUtils.longForQuery(dbHelper.getReadableDatabase(), "SELECT max(id) FROM msg", null);
		dbHelper.close();
		return id;
	}
}
