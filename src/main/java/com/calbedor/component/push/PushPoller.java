/*
 * Loops on the push service's worker thread while the service's running flag is set. Each round
 * fetches a JSON message. A message with a non-empty title is stored as an unread row in the push
 * table and shown as a notification under the new row id. The loop then sleeps for the poll
 * interval.
 */
package com.calbedor.component.push;

import android.content.ContentValues;
import android.os.SystemClock;

import org.json.JSONObject;

final class PushPoller implements Runnable {

	final PushService service;

	PushPoller(PushService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		while (service.running) {
			try {
				JSONObject jsonObject = service.fetchPushData();
				if (jsonObject != null && jsonObject.has("title")
						&& jsonObject.getString("title").length() > 0) {
					ContentValues contentValues = new ContentValues();
					contentValues.put("title", jsonObject.getString("title"));
					contentValues.put("content", jsonObject.getString("content"));
					contentValues.put("extra", jsonObject.toString());
					contentValues.put("recordtime", System.currentTimeMillis());
					contentValues.put("read", 0);
					long notificationId = service.database.insert("push", contentValues);
					service.prepareSave();
					// A non-positive insert result skips the notification, and the row id is cast
					// to an int for use as the notification id.
					if (notificationId > 0l)
						service.notifier
								.showNotification((int) notificationId,
										service.getIconResId(),
										service.getClickIntent(),
                                        jsonObject.getString("title"),
                                        jsonObject.getString("title"),
                                        jsonObject.getString("content"));
				}
			} catch (Exception e) {
				// Any failure is logged, and the loop still sleeps and polls again.
				e.printStackTrace();
			}
			// SystemClock.sleep does not throw when interrupted, so the loop stops only once the
			// sleep returns and it sees running cleared.
			SystemClock.sleep(PushConfig.pollIntervalMs);
		}
	}
}
