package com.umeng.ad;

import android.view.View;

/**
 * Shows the banner and starts the rotation once ads have arrived.
 */
final class AdViewLoadListener implements AdRequestCallback {
	final AdView view;

	AdViewLoadListener(AdView view) {
		this.view = view;
	}

	@Override
	public final void onAdsLoaded(boolean success) {
		view.requesting = false;
		if (success && !AdService.ads.isEmpty()) {
			view.setVisibility(View.VISIBLE);
			view.showNextAd();
		} else {
			view.setVisibility(View.GONE);
		}
	}
}
