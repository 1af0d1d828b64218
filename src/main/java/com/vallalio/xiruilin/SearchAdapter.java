/*
 * SimpleAdapter with nothing added: each map in data fills one row, and the value under from[i]
 * goes to the view with id to[i].
 */
package com.vallalio.xiruilin;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class SearchAdapter extends SimpleAdapter {
	public SearchAdapter(Context context, List<Map<String, Object>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
