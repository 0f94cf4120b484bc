/*
 * Handler that passes each message's object, possibly null, to the callback with the URL fixed at
 * construction; the no-argument super() binds it to the constructing thread's Looper, so it must
 * be built on a thread that has one.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {
	private final LoadCallback<Drawable> callback;
	private final String url;

	final DrawableLoader mImageTask;

	CallbackHandler(DrawableLoader imageTask, LoadCallback<Drawable> callback, String url) {
		super();
		this.mImageTask = imageTask;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public final void handleMessage(Message msg) {
		callback.onResult(url, (Drawable) msg.obj);
	}
}
