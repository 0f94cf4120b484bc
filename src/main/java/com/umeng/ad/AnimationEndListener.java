/*
 * Only onAnimationEnd acts, finishing the landing page activity, so the screen stays until the
 * hide animation has played; start and repeat are ignored.
 */
package com.umeng.ad;

import android.view.animation.Animation;

/**
 * Closes the landing page once its hide animation has played.
 */
final class AnimationEndListener implements Animation.AnimationListener {
	final AdDetailActivity activity;

	AnimationEndListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.finish();
	}
}
