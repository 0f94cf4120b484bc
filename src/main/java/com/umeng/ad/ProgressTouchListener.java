package com.umeng.ad;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the loading bar from reaching the page below it.
 */
final class ProgressTouchListener implements View.OnTouchListener {
	final AdDetailActivity activity;

	ProgressTouchListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
