/*
 * Handles only progress: after the default handling, each 0–100 value goes to the activity's
 * loadingProgress bar.
 */
package com.umeng.ad;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Moves the loading bar with the page's progress.
 */
final class AdChromeClient extends WebChromeClient {
	final AdDetailActivity activity;

	AdChromeClient(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.loadingProgress.setProgress(newProgress);
	}
}
