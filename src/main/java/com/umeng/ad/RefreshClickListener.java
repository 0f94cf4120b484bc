/*
 * Reloads the landing page's current page in its WebView on each tap of the refresh button.
 */
package com.umeng.ad;

import android.view.View;

/**
 * Refresh button of the landing page.
 */
final class RefreshClickListener implements View.OnClickListener {
	final AdDetailActivity activity;

	RefreshClickListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.webView.reload();
	}
}
