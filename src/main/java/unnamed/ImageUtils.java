/*
 * Loads images from an http URL or a local path, optionally through a cache file, into Drawables
 * at full size, scaled or cropped. getDrawable, getScaledDrawable and getCropDrawable share one
 * flow. They use a decodable cache file, deleting one that fails to decode, then open a stream.
 * With a cache name the stream is written to the file and decoded from it; without one it is
 * decoded directly. decodeAndZoom and BitmapScaler do the resizing, and getTargetRect picks a
 * target size for an ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.ClientProtocolException;

public final class ImageUtils {

	/**
	 * 计算采样率，仅按宽度处理
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int widthLimit) {
		// Doubles n until the sampled width fits, so n is a power of two; e.g. outWidth 1000,
		// limit 300: 1000 and 500 exceed it, 250 does not, so n = 4.
		int n = 1;
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		while ((outWidth / n) > widthLimit) {
			n *= 2;
		}
		Logger.log("ImageUtility", "outWidth:" + outWidth + "&widthLimit:"
				+ widthLimit + "&s:" + n);
		return n;
	}

	/**
	 * Reads an int field declared on ImageView by reflection; any failure, a value of zero or
	 * less, or Integer.MAX_VALUE gives 0, which callers treat as unset.
	 */
	private static int getReflectedInt(Object obj, String field) {

		int value = 0;
		try {
			Field f = ImageView.class.getDeclaredField(field);
			f.setAccessible(true);
			int fieldValue = (Integer) f.get(obj);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
		}

		return value;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// Assumes a BitmapDrawable; any other non-null Drawable throws ClassCastException.
		return ((BitmapDrawable) drawable).getBitmap();
	}

	/**
	 * 获取缩放后的图片：横图（或height为0时）缩放到指定宽度，竖图缩放到指定高度，另一边按比例适配
	 */
	public static Bitmap decodeAndZoom(String filePath, int width, int height) {
		if (FileUtils.fileExists(filePath)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);
			// The decode shrinks by a power of two first, and the Matrix zoom below then sets the
			// exact size.
			options.inSampleSize = calculateInSampleSize(options, width);
			options.inJustDecodeBounds = false;
			options.inInputShareable = true;
			options.inPurgeable = true;
			try {
				Bitmap bitmpTemp = BitmapFactory.decodeFile(filePath, options);
				Bitmap bitmap;
				// Landscape images, or any image when height is 0, are scaled to width with height
				// kept proportional; e.g. a 250x125 decode to width 300 gives h = 150 and a 1.2
				// scale on both axes.
				if (bitmpTemp.getWidth() > bitmpTemp.getHeight()
						|| height == 0) {
					if (bitmpTemp.getWidth() != width) {
						int srcWidth = bitmpTemp.getWidth();
						int srcHeight = bitmpTemp.getHeight();
						Logger.log("ImageUtility", "zoomBitmap:w=" + srcWidth
								+ ";h=" + srcHeight);
						Logger.log("ImageUtility", "zoomBitmap To:width="
								+ width);
						int h = (int) (width * srcHeight * 1.0 / srcWidth * 1.0);
						Logger.log("ImageUtility", "zoomBitmapNew:w=" + width
								+ ";h=" + h);
						Matrix matrix = new Matrix();
						matrix.postScale((float) width / srcWidth,
								(float) h / srcHeight);
						bitmap = Bitmap.createBitmap(bitmpTemp, 0, 0, srcWidth,
								srcHeight, matrix, true);
						// createBitmap can return the source itself, so the source is recycled
						// only when a new bitmap was made, keeping the result usable.
						if (!bitmpTemp.equals(bitmap)) {
							ImageUtils.recycleBitmap(bitmpTemp);
						}
						bitmpTemp = bitmap;
					}
				} else {
					if (bitmpTemp.getHeight() != height) {
						int srcWidth = bitmpTemp.getWidth();
						int srcHeight = bitmpTemp.getHeight();
						Logger.log("ImageUtility", "zoomBitmap:w=" + srcWidth
								+ ";h=" + srcHeight);
						Logger.log("ImageUtility", "zoomBitmap To:height="
								+ height);
						int w = (int) (height * srcWidth * 1.0f / srcHeight * 1.0f);
						Logger.log("ImageUtility", "zoomBitmapNew:w=" + w
								+ ";h=" + height);
						Matrix matrix = new Matrix();
						matrix.postScale((float) w / srcWidth,
								(float) height / srcHeight);
						bitmap = Bitmap.createBitmap(bitmpTemp, 0, 0, srcWidth,
								srcHeight, matrix, true);
						if (!bitmpTemp.equals(bitmap)) {
							ImageUtils.recycleBitmap(bitmpTemp);
						}
						bitmpTemp = bitmap;
					}
				}
				if (bitmpTemp != null) {
					return bitmpTemp;
				}
				FileUtils.deleteFile(filePath);
			} catch (OutOfMemoryError o) {
				o.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static Rect getTargetRect(ImageView networkImageView,
			int resDefaultWidth, int resDefaultHeight) {

		DisplayMetrics display = networkImageView.getContext().getResources()
				.getDisplayMetrics();
		ViewGroup.LayoutParams param = networkImageView.getLayoutParams();

		int desiredWidth = 0;
		// WRAP_CONTENT skips the measured width. Each step below then runs only while the width is
		// still zero or negative: layout width, ImageView's mMaxWidth, the given default, then the
		// screen width. Negative layout values such as MATCH_PARENT also fall through.
		if (param != null && param.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
			desiredWidth = 0;
		} else {
			desiredWidth = networkImageView.getWidth();
		}
		if (desiredWidth <= 0 && param != null) {

			desiredWidth = param.width;
		}
		if (desiredWidth <= 0) {

			desiredWidth = ImageUtils.getReflectedInt(networkImageView,
					"mMaxWidth");
		}
		if (desiredWidth <= 0) {

			desiredWidth = resDefaultWidth;
		}
		if (desiredWidth <= 0) {

			desiredWidth = display.widthPixels;
		}

		int desiredHeight = 0;
		// Height follows the same fallback chain as width.
		if (param != null && param.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
			desiredHeight = 0;
		} else {
			desiredHeight = networkImageView.getHeight();
		}
		if (desiredHeight <= 0 && param != null) {

			desiredHeight = param.height;
		}
		if (desiredHeight <= 0) {

			desiredHeight = ImageUtils.getReflectedInt(networkImageView,
					"mMaxHeight");
		}
		if (desiredHeight <= 0) {
			desiredHeight = resDefaultHeight;
		}
		if (desiredHeight <= 0) {
			desiredHeight = display.heightPixels;
		}

		return new Rect(0, 0, desiredWidth, desiredHeight);
	}

	/** One lock a cache file: loads of one picture don't read each other's half-written file. */
	private static final ConcurrentHashMap<String, Object> cacheLocks = new ConcurrentHashMap<String, Object>();

	/**
	 * Without a cache name no file is shared, so no lock is taken; otherwise computeIfAbsent gives
	 * every caller for the same name one lock object.
	 */
	public static Drawable getDrawable(String uri, String cachFileName) {
		if (cachFileName == null) {
			return loadDrawable(uri, null);
		}
		synchronized (cacheLocks.computeIfAbsent(cachFileName, name -> new Object())) {
			return loadDrawable(uri, cachFileName);
		}
	}

	/** Decodes the stream into a drawable, for a load with no cache file, and closes it. */
	private static Drawable drawableFromStream(InputStream is) {
		Drawable d = Drawable.createFromStream(is, "src");
		try {
			// A failed close is only logged; the decoded drawable is still returned.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return d;
	}

	private static Drawable loadDrawable(String uri, String cachFileName) {
		Logger.log("ImageUtility", "getDrawableFromUrl uri=" + uri
				+ "--cachFileName=" + cachFileName);
		InputStream is = null;
		Drawable d = null;

		// A cache file that exists but fails to decode is deleted so the source is fetched again.
		if (FileUtils.fileExists(cachFileName)) {
			try {
				d = Drawable.createFromPath(cachFileName);
				if (d != null) {
					return d;
				} else {
					FileUtils.deleteFile(cachFileName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Stream errors are logged and leave is null, so the method returns null; an empty
		// non-http uri opens nothing either.
		if (HttpUtils.isHttpUrl(uri)) {
			try {
				is = HttpUtils.openGetStream(uri);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (uri.length() > 0) {
				is = FileUtils.openInputStream(uri);
			}
		}

		if (is != null) {
			// With a cache name the stream is copied into a fresh file and decoded from there, so
			// the next call can hit the cache.
			if (cachFileName != null) {
				try {
					FileUtils.deleteFile(cachFileName);
					FileUtils.writeFile2(is, cachFileName);
				} catch (IOException e) {
					e.printStackTrace();
				}
				d = Drawable.createFromPath(cachFileName);
			} else {
				d = drawableFromStream(is);
			}
		}
		return d;
	}
	
	public static Drawable getScaledDrawable(String uri, String cachFileName,
			int width, int height) {
		Logger.log("ImageUtility", "getDrawableFromUrl uri=" + uri
				+ "--cachFileName=" + cachFileName + "--width*height=" + width
				+ "*" + height);
		InputStream is = null;
		Drawable d = null;

		// The cache file is decoded through decodeAndZoom; a null result marks it unusable and it
		// is deleted.
		if (FileUtils.fileExists(cachFileName)) {
			Bitmap b = ImageUtils.decodeAndZoom(cachFileName, width, height);
			if (b != null) {
				d = new BitmapDrawable(b);
				return d;
			} else {
				FileUtils.deleteFile(cachFileName);
			}
		}

		if (HttpUtils.isHttpUrl(uri)) {
			try {
				is = HttpUtils.openGetStream(uri);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			if (uri.length() > 0) {
				is = FileUtils.openInputStream(uri);
			}
		}

		if (is != null) {
			if (cachFileName != null) {
				try {
					FileUtils.deleteFile(cachFileName);
					FileUtils.writeFile2(is, cachFileName);
				} catch (IOException e) {
					e.printStackTrace();
				}
				Bitmap b = ImageUtils.decodeAndZoom(cachFileName, width, height);
				d = b == null ? null : new BitmapDrawable(b);
			} else {
				// Without a cache name the stream is decoded as is, at full size, not scaled to
				// width and height.
				d = drawableFromStream(is);
			}
		}
		return d;
	}

	/**
	 * Null and already-recycled bitmaps are skipped and exceptions swallowed, so callers can pass
	 * any bitmap.
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		try {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		} catch (Exception t) {
		}

	}
	
	/**
	 * 剪切传入图片至剪切过的Bitmap
	 */
	public static Drawable getCropDrawable(String uri, String cachFileName,
			int width, int height) {
		Logger.log("ImageUtility", "getCropDrawableFromUrl uri=" + uri
				+ "--cachFileName=" + cachFileName + "--width*height=" + width
				+ "*" + height);
		InputStream is = null;
		Drawable d = null;

		if (FileUtils.fileExists(cachFileName)) {
			// decodeScaled subsamples by CROP rules, then scaleBitmap centre-crops to exactly
			// width x height; the intermediate bitmap is recycled once drawn.
			Bitmap bb = BitmapScaler.decodeScaled(cachFileName, width, height, ScaleType.CROP);
			Bitmap b = bb == null ? null : BitmapScaler.scaleBitmap(bb, width, height,
					ScaleType.CROP);
			if (bb != null)
				bb.recycle();

			if (b != null) {
				d = new BitmapDrawable(b);
				return d;
			} else {
				FileUtils.deleteFile(cachFileName);
			}
		}

		if (HttpUtils.isHttpUrl(uri)) {
			try {
				is = HttpUtils.openGetStream(uri);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			if (uri.length() > 0) {
				is = FileUtils.openInputStream(uri);
			}
		}

		if (is != null) {
			if (cachFileName != null) {
				try {
					FileUtils.deleteFile(cachFileName);
					FileUtils.writeFile2(is, cachFileName);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Same two-step crop as the cache path, run on the freshly written file.
				Bitmap bb = BitmapScaler.decodeScaled(cachFileName, width, height, ScaleType.CROP);
				Bitmap b = bb == null ? null : BitmapScaler.scaleBitmap(bb, width, height,
						ScaleType.CROP);
				if (bb != null)
					bb.recycle();
				d = b == null ? null : new BitmapDrawable(b);
			} else {
				d = drawableFromStream(is);
			}
		}
		return d;
	}

}
