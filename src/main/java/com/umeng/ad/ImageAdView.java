/*
 * Child view for image ads: one ImageView fills the container, and FIT_XY stretches the picture
 * over the whole slot without keeping its aspect ratio.
 */
package com.umeng.ad;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public final class ImageAdView extends AdBaseView {

	public ImageView imageView;

	public ImageAdView(Context context, AdEventListener listener) {
		super(context, listener);
		imageView = new ImageView(context);
		imageView.setScaleType(ScaleType.FIT_XY);

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageView.setId(ViewIds.ICON);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		container.addView(imageView, lp);
	}

	@Override
	public final void setImage(int id) {
		imageView.setImageResource(id);
	}
}
