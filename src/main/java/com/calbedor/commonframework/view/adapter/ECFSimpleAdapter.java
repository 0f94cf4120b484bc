/*
 * Adds nothing to SimpleAdapter: each from key of a row map is bound to the view whose id sits at
 * the same index in to.
 */
package com.calbedor.commonframework.view.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * SimpleAdapter over a list of row maps.
 */
public class ECFSimpleAdapter extends SimpleAdapter {

	public ECFSimpleAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
