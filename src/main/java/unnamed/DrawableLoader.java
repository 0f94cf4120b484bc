/*
 * Memory-cached drawable loader: load answers at once from soft-referenced entries, otherwise
 * schedules a LoadTask that reads this object's size, crop and cache-prefix settings.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.concurrent.TimeUnit;

public final class DrawableLoader extends AbstractCache<Drawable> {

	String cachePrefix = null;

	/**
	 * Both must be positive for LoadTask to scale or crop; otherwise it loads at full size.
	 */
	int width = -1;
	int height = -1;
	boolean crop = false;

	public DrawableLoader(String cachePrefix) {
		super();
		this.cachePrefix = cachePrefix;

	}

	public final Drawable load(String uri, LoadCallback<Drawable> callback) {
		String md5 = CacheKeys.keyFor(uri);
		if (cache.containsKey(md5)) {
			// A reference the collector has already cleared yields null and falls through to a
			// reload.
			Drawable d = cache.get(md5).get();
			if (d != null) {
				return d;
			}
		}

		/**
		 * 缓存未命中时返回null，延迟50ms异步加载，结果通过回调返回
		 */
		Handler handler = new CallbackHandler(DrawableLoader.this, callback, uri);
		executor.schedule(new LoadTask(DrawableLoader.this, md5, uri, handler), 50, TimeUnit.MILLISECONDS);

		return null;
	}

}
