/*
 * Background body of a DrawableLoader miss: it picks a crop, scaled or plain load from the
 * loader's settings, stores a non-null result in the loader's soft-reference cache, and posts what
 * 0 with the drawable even when it is null, so the callback still runs after a failed load.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * 耗时操作在非main thread中，使用handler.sendMessage(msg)发送消息
 */
final class LoadTask implements Runnable {

	private final String md5, uri;
	private final Handler handler;
	final DrawableLoader mImageTask;

	LoadTask(DrawableLoader imageTask, String md5, String uri, Handler handler) {
		super();
		this.mImageTask = imageTask;
		this.md5 = md5;
		this.uri = uri;
		this.handler = handler;
	}

	@Override
	public final void run() {
		String cacheName = null;
		if (mImageTask.cachePrefix != null) {
			// With a null prefix there is no cache name, so the image is fetched without a file
			// cache.
			cacheName = mImageTask.cachePrefix + this.md5 + ".pic";
		}
		Drawable d = null;
		if (mImageTask.width > 0 && mImageTask.height > 0) {
			if(mImageTask.crop){
				d = ImageUtils.getCropDrawable(uri, cacheName, mImageTask.width, mImageTask.height);
			}else{
				d = ImageUtils.getScaledDrawable(uri, cacheName, mImageTask.width, mImageTask.height);
			}
		}else{
			d = ImageUtils.getDrawable(uri, cacheName);
		}
		if (d != null) {
			mImageTask.cache.put(md5, new SoftReference<Drawable>(d));
		}

		Message msg = handler.obtainMessage(0, d);
		handler.sendMessage(msg);
	}
}
