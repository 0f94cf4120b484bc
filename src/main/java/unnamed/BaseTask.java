/*
 * Base Runnable for background work that reports to a UI Handler: subclasses call sendMessage from
 * run, and once cancel() sets the volatile flag every later sendMessage call posts nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public abstract class BaseTask implements Runnable {
	/**
	 * log TAG
	 */
	protected String tag = getClass().getName();
	/**
	 * 是否已经被终止
	 */
	protected volatile boolean cancelled = false;
	/**
	 * 消息handler
	 */
	protected Handler handler = null;

	/**
	 * @param mainHandler
	 *            与UI交互的线程handler
	 */
	public BaseTask(Handler mainHandler) {
		this.handler = mainHandler;
	}

	/**
	 * 向UIthrea发送消息，消息将在hander中处理
	 * 
	 * @param what
	 *            消息类型
	 * @param object
	 *            消息内容，为null时发送空消息
	 */
	protected final void sendMessage(int what, Object object) {
		if (handler != null && !cancelled) {// 且未取消
			// A null payload goes out as an empty message carrying only the what code, so
			// receivers get a null obj.
			if (object == null) {
				handler.sendEmptyMessage(what);
			} else {
				Message msg = handler.obtainMessage(what, object);
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * 中止任务
	 */
	public final void cancel() {
		synchronized (this) {
			synchronized (this) {
				cancelled = true;
			}
		}
	}

}
