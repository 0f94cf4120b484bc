/*
 * Fetches the drawable off the UI thread and posts it to the image view's thread; a null result
 * leaves the view unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Fetches an ad's icon and puts it into the icon view.
 */
public final class IconLoader extends Thread {
	final ImageView imageView;
	final String url;

	public IconLoader(ImageView imageView, AdItem ad, String url, Context context) {
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public final void run() {
		final Drawable d = ImageUtils.getDrawable(url, null);
		if (d != null) {
			imageView.post(new Runnable() {
				@Override
				public void run() {
					imageView.setImageDrawable(d);
				}
			});
		}
	}
}
