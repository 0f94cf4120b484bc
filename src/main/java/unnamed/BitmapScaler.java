/*
 * Resizes images in two stages. decodeScaled subsamples a file while decoding, by an integer
 * factor picked from the scale type. scaleBitmap then draws the result onto a new ARGB_8888 bitmap
 * with filtering. For CROP it cuts the source to a centred rectangle; for FIT it shrinks the
 * target to the source's aspect ratio.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 据scaleType对源Bitmap进行裁剪，加载并缩放图片 
 */
public final class BitmapScaler {

	public static Bitmap scaleBitmap(Bitmap src, int desW, int desH, ScaleType scaleType) {
		int srcW = src.getWidth();
		int srcH = src.getHeight();
		Rect srcRect;
		if (scaleType==ScaleType.CROP) {
			float ratio = (float) desW / desH;

			// Example: source 400x200 into 100x100 gives ratio 1; 2 > 1, so cropWidth = 200, left
			// = 100 and the source rect is (100,0,300,200), a centred square.
			if ((float) srcW / srcH > ratio) {
				int cropWidth = (int) (srcH * ratio);
				int left = (srcW - cropWidth) / 2;
				int right = left + cropWidth;
				srcRect = new Rect(left, 0, right, srcH);
			} else {
				int cropHeight = (int) (srcW / ratio);
				int top = (srcH - cropHeight) / 2;
				int bottom = top + cropHeight;
				srcRect = new Rect(0, top, srcW, bottom);
			}
		} else {
			srcRect = new Rect(0, 0, srcW, srcH);
		}

		Rect dstRect;
		if (scaleType==ScaleType.FIT) {
			float aspectRatio = (float) srcW / srcH;
			// Example: 400x200 into 100x100 gives a 100x50 target, so FIT output can be smaller
			// than requested on one side.
			if (aspectRatio > (float) desW / desH) {
				dstRect = new Rect(0, 0, desW, (int) (desW / aspectRatio));
			} else {
				dstRect = new Rect(0, 0, (int) (aspectRatio * desH), desH);
			}
		} else {
			dstRect = new Rect(0, 0, desW, desH);
		}

		Bitmap ret = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(ret);
		canvas.drawBitmap(src, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));

		return ret;
	}

	public static Bitmap decodeScaled(String path, int width, int height, ScaleType scaleType) {

		Bitmap scaledBitmap = null;
		if (FileUtils.fileExists(path)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode only fills outWidth and outHeight; the second one, after the flag
			// is reset, decodes pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inJustDecodeBounds = false;
			int srcWidth = options.outWidth;
			int srcHeight = options.outHeight;

			int denominator;
			// FIT divides by the side that overflows the target most, so the whole image fits;
			// CROP divides by the other side, e.g. 4000x2000 for 100x100 gives 2000/100 = 20.
			if (scaleType == ScaleType.FIT) {
				if ((float) srcWidth / srcHeight > (float) width / height) {
					denominator = srcWidth / width;
				} else {
					denominator = srcHeight / height;
				}
			} else {
				if ((float) srcWidth / srcHeight > (float) width / height) {
					denominator = srcHeight / height;
				} else {
					denominator = srcWidth / width;
				}
			}

			options.inSampleSize = denominator;

			scaledBitmap = BitmapFactory.decodeFile(path, options);
		}

		return scaledBitmap;
	}

}
