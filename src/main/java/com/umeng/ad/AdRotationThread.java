package com.umeng.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * Waits one interval, then asks the banner for the next ad on the main thread.
 */
final class AdRotationThread extends Thread {
	final AdRotationListener listener;
	final long delayMillis;
	private final Handler handler = new Handler(Looper.getMainLooper());

	AdRotationThread(AdRotationListener listener, long delayMillis) {
		this.listener = listener;
		this.delayMillis = delayMillis;
	}

	@Override
	public final void run() {
		try {
			sleep(delayMillis);
		} catch (InterruptedException e) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.showNextAd();
			}
		});
	}
}
