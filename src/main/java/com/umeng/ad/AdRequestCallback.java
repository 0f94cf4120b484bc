package com.umeng.ad;

/**
 * Told when an ad request has finished; AdService.ads then holds the ads.
 */
public interface AdRequestCallback {
	void onAdsLoaded(boolean success);
}
