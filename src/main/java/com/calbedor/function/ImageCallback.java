/*
 * Load result handler for one list row: it finds the ImageView tagged with the loaded URL and
 * shows the drawable, or the default photo if null. A row retagged for another URL is left
 * untouched.
 */
package com.calbedor.function;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.calbedor.Tc_medical.R;

import unnamed.LoadCallback;

final class ImageCallback implements LoadCallback {

	private final View itemView;

	ImageCallback(NewsAdapter newsAdapter, View v) {
		this.itemView = v;
	}

	@Override
	public final void onResult(String url, Object loadDrawable) {
		Drawable loadImage = (Drawable) loadDrawable;
		ImageView imageView = (ImageView) itemView.findViewWithTag(url);
		if (imageView != null) {
			if (loadImage == null) {
				imageView.setImageResource(R.drawable.default_photo);
			} else {
				imageView.setImageDrawable(loadImage);
			}
		}
	}

}
