/*
 * Relays a tap on the landing page's close button to the static AdDetailActivity.close, passing
 * the activity given at construction.
 */
package com.umeng.ad;

import android.view.View;

/**
 * Close button of the landing page.
 */
final class AdDetailClickListener implements View.OnClickListener {
	final AdDetailActivity activity;

	AdDetailClickListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		AdDetailActivity.close(activity);
	}
}
