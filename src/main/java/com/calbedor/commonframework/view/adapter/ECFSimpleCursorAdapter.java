package com.calbedor.commonframework.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;

/**
 * SimpleCursorAdapter that starts without a cursor. After the from/to columns are bound,
 * bindItemView gets the row position and the cursor moved to that row.
 */
public class ECFSimpleCursorAdapter extends SimpleCursorAdapter {

	public Context context;

	public ECFSimpleCursorAdapter(Context context, int layout, String[] from,
			int[] to) {
		super(context, layout, null, from, to, 0);
		this.context = context;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		super.bindView(view, context, cursor);
		bindItemView(view, cursor.getPosition(), cursor);
	}

	public void bindItemView(View view, int position, Object item) {
	}
}
