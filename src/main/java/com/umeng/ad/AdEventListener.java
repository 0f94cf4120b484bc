package com.umeng.ad;

/**
 * Told when the shown ad is clicked.
 */
public interface AdEventListener {
	void onAdClicked();
}
