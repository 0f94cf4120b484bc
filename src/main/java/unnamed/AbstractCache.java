/*
 * In-memory cache base: each instance maps string keys to soft references, and all subclasses
 * share one static three-thread scheduled executor.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class AbstractCache<T> {

	protected HashMap<String, SoftReference<T>> cache = new HashMap<String, SoftReference<T>>();

	protected static ScheduledThreadPoolExecutor executor = null;

	static {
		executor = new ScheduledThreadPoolExecutor(3);
	}

}
