/*
 * Child view for GIF ads: one AdImageView fills the container, and showGif passes the owning
 * AdView, both streams and the stored context to its loadImage.
 */
package com.umeng.ad;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.io.InputStream;

public final class GifAdView extends AdBaseView {

	public AdImageView gifView;

	public Context context;

	public GifAdView(Context context, AdEventListener listener) {
		super(context, listener);
		this.context = context;

		gifView = new AdImageView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		gifView.setId(ViewIds.ICON);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		container.addView(gifView, lp);
	}

	public final void showGif(AdView view, InputStream movieStream, InputStream bitmapStream) {
		gifView.loadImage(view, movieStream, bitmapStream, context);
	}
}
