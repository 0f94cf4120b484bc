/*
 * Posts status-bar notifications of two kinds. A push notification is built from a custom layout
 * with an icon, a title, the time and text, and opens a given intent when tapped. A download
 * notification shows a view built by a download task and opens the app. Every notification
 * auto-cancels when tapped. A notification posted under an id that is already showing replaces it,
 * so progress updates for a job overwrite one another.
 */
package com.calbedor.component.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.calbedor.Tc_medical.R;

import unnamed.ResourceIds;
import unnamed.ValueUtils;
import unnamed.ViewIds;

public final class PushNotifier {

	protected Context context;
	protected NotificationManager notificationManager;
	/** What a tap on a download notification opens: the app, as from the launcher. */
	private final Intent launchIntent;

	public PushNotifier(Context ctx) {
		context = ctx;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	public final void showNotification(int notificationId, int drawableResId,
			Intent intent, String ticker, String title, String content) {
		Notification notification = new Notification(drawableResId, ticker,
				System.currentTimeMillis());
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				ResourceIds.pushLayout);
		remoteViews.setImageViewResource(ViewIds.pushIcon, drawableResId);
		remoteViews.setTextViewText(ViewIds.pushTitle, title);
		remoteViews.setTextViewText(ViewIds.pushTime,
				ValueUtils.formatCurrentDate("HH:mm"));
		remoteViews.setTextViewText(ViewIds.pushContent, content);
		notification.contentView = remoteViews;
		// FLAG_IMMUTABLE stops the receiver of the PendingIntent from filling in the wrapped
		// intent.
		notification.contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_IMMUTABLE);
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(notificationId, notification);
	}

	public final void showDownloadNotification(RemoteViews contentView,
			int notificationId, String ticker) {
		Notification notification = new Notification(
				android.R.drawable.stat_sys_download, ticker,
				System.currentTimeMillis());
		notification.contentView = contentView;
		notification.contentIntent = PendingIntent.getActivity(context, 0, launchIntent,
				PendingIntent.FLAG_IMMUTABLE);
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(notificationId, notification);
	}

	public final void showActivityNotification(Class<?> activityClazz,
			String ticker, String title, String content) {
		// The fixed id 1001 makes each activity notification replace the previous one.
		showNotification(1001, R.drawable.ic_launcher, new Intent(context,
				activityClazz), ticker, title, content);
	}
}
