package com.umeng.ad;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the loading view while a page loads and keeps the back/forward icons in step with the
 * history.
 */
final class AdWebViewClient extends WebViewClient {
	final AdDetailActivity activity;

	AdWebViewClient(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.loadingView.setVisibility(View.VISIBLE);
		AdDetailActivity.updateNavigationButtons(activity);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingView.setVisibility(View.GONE);
		AdDetailActivity.updateNavigationButtons(activity);
	}
}
