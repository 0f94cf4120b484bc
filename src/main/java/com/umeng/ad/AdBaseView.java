/*
 * The constructor creates the container, registers this object as its click listener and prepares
 * a one-second fade-in. The setters and onReset do nothing here. startAnimation and setVisible act
 * on the container.
 */
package com.umeng.ad;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * One of AdView's four ad layouts: a container that reports clicks to the banner.
 */
public class AdBaseView implements View.OnClickListener {

	RelativeLayout container;
	// 文字渐显动画
	Animation animation;
	// -1 means unset: text colour, background colour, background resource.
	int textColor = -1;
	int backgroundColor = -1;
	int backgroundResource = -1;

	final AdEventListener listener;

	public AdBaseView(Context context, AdEventListener listener) {
		this.listener = listener;
		container = new RelativeLayout(context);
		container.setOnClickListener(this);
		// Fades from 0 to 1 alpha over 1000 ms; startAnimation plays whatever animation it is
		// given, not necessarily this one.
		animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(1000);
	}

	public void setTitle(String text) {
	}

	public void setDescription(String text) {
	}

	public void showLogo() {
	}

	public void showActionButton() {
	}

	public void setImage(int drawableId) {
	}

	public void setActionIcon(int drawableId) {
	}

	public void onReset() {
	}

	final void startAnimation(Animation anim) {
		container.startAnimation(anim);
	}

	final void setVisible(int visibility) {
		container.setVisibility(visibility);
	}

	@Override
	public final void onClick(View v) {
		listener.onAdClicked();
	}
}
