/*
 * A plain ListView with only the constructor used when inflating from XML.
 */
package com.calbedor.function;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
