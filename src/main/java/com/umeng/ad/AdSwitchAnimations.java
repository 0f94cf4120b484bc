/*
 * Keeps a current and a spare in/out animation pair of 500 ms each, slide first and fade as spare.
 * init must run before the getters, which return null until then. swapAnimations exchanges the two
 * pairs, so calling it twice restores the first.
 */
package com.umeng.ad;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Holds the two animation pairs the banner switches ads with: slide up and fade.
 */
final class AdSwitchAnimations {
	private Animation inAnimation;
	private Animation outAnimation;
	private Animation otherInAnimation;
	private Animation otherOutAnimation;

	final void init() {
		// Slide in: starts one own height below its place and ends in place.
		inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		inAnimation.setDuration(500);
		// Slide out: moves from its place to one own height above.
		outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		outAnimation.setDuration(500);
		otherInAnimation = new AlphaAnimation(0.0f, 1.0f);
		otherInAnimation.setDuration(500);
		otherOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		otherOutAnimation.setDuration(500);
	}

	final Animation getInAnimation() {
		return inAnimation;
	}

	final Animation getOutAnimation() {
		return outAnimation;
	}

	final void swapAnimations() {
		Animation in = inAnimation;
		Animation out = outAnimation;
		inAnimation = otherInAnimation;
		outAnimation = otherOutAnimation;
		otherInAnimation = in;
		otherOutAnimation = out;
	}
}
