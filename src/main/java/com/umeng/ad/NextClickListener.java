/*
 * Moves the landing page's WebView forward when it has forward history, then refreshes the back
 * and forward buttons either way.
 */
package com.umeng.ad;

import android.view.View;

/**
 * Forward button of the landing page.
 */
final class NextClickListener implements View.OnClickListener {
	final AdDetailActivity activity;

	NextClickListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.webView.canGoForward()) {
			activity.webView.goForward();
		}
		AdDetailActivity.updateNavigationButtons(activity);
	}
}
