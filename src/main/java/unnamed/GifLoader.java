/*
 * On its own thread, downloads the whole gif into memory, then hands it to the gif view on the
 * banner's thread. adView must be a GifAdView, or the cast fails in that posted task.
 */
package unnamed;

import android.content.Context;

import com.umeng.ad.AdBaseView;
import com.umeng.ad.AdView;
import com.umeng.ad.GifAdView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Fetches a gif ad and shows it in the gif view.
 */
public final class GifLoader extends Thread {
	final AdBaseView adView;
	final AdView view;
	final String url;

	public GifLoader(AdBaseView adView, AdView view, String url, Context context) {
		this.adView = adView;
		this.view = view;
		this.url = url;
	}

	@Override
	public final void run() {
		try {
			InputStream is = HttpUtils.openGetStream(url);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			FileUtils.copy(is, out);
			is.close();
			// A ByteArrayInputStream can be reset to its start, so this one in-memory copy can
			// serve as both the movie and the bitmap stream.
			final InputStream gif = new ByteArrayInputStream(out.toByteArray());
			view.post(new Runnable() {
				@Override
				public void run() {
					((GifAdView) adView).showGif(view, gif, gif);
				}
			});
		} catch (Exception e) {
			AdLog.error("GifLoader", "gif load error " + e.getMessage());
		}
	}
}
