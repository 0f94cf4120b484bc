/*
 * Single callback that moves an ad slot on to its next ad.
 */
package com.umeng.ad;

public interface AdRotationListener {
	void showNextAd();
}
