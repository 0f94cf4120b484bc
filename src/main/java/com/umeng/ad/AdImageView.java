/*
 * Tries to decode an ad picture as a Movie first and falls back to a still bitmap. onDraw picks
 * the current gif frame from elapsed uptime and stretches it to the view's size. It keeps
 * redrawing while the banner's gifAd flag is set.
 */
package com.umeng.ad;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Plays a gif while its banner shows a gif ad; a picture that is no gif is shown still.
 */
public final class AdImageView extends ImageView {
	private Movie movie;
	private long movieStart;
	private AdView adView;

	public AdImageView(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	public final void loadImage(AdView view, InputStream movieStream, InputStream bitmapStream, Context context) {
		adView = view;
		movieStart = 0;
		movie = Movie.decodeStream(movieStream);
		if (movie == null) {
			try {
				// The movie decode may have consumed bytes, so the stream is rewound first; a
				// failed reset is ignored.
				bitmapStream.reset();
			} catch (Exception e) {
			}
			setImageBitmap(BitmapFactory.decodeStream(bitmapStream));
		}
		invalidate();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			super.onDraw(canvas);
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = now;
		}
		int duration = movie.duration();
		// Frame time loops over the gif: a 1000 ms duration with 2500 ms elapsed gives 500; a zero
		// duration pins frame 0.
		movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
		canvas.save();
		canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (adView.gifAd) {
			invalidate();
		}
	}
}
