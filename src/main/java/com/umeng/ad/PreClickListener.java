/*
 * Moves the landing page's WebView back when it has back history, then refreshes the navigation
 * buttons either way.
 */
package com.umeng.ad;

import android.view.View;

/**
 * Back button of the landing page.
 */
final class PreClickListener implements View.OnClickListener {
	final AdDetailActivity activity;

	PreClickListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		}
		AdDetailActivity.updateNavigationButtons(activity);
	}
}
