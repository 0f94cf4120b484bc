package com.umeng.ad;

import java.io.InputStream;

import unnamed.AdLog;
import unnamed.HttpUtils;

/**
 * Sends the report URL that AdView built for the ad that was just on screen.
 */
final class BaiduReportThread extends Thread {
	final String url;

	BaiduReportThread(AdView view) {
		url = view.reportUrl;
	}

	@Override
	public final void run() {
		try {
			InputStream is = HttpUtils.openGetStream(url);
			if (is != null) {
				is.close();
			}
			AdLog.debug(AdView.TAG, "baidu report " + url);
		} catch (Exception e) {
			AdLog.error(AdView.TAG, "baidu report error " + e.getMessage());
		}
	}
}
