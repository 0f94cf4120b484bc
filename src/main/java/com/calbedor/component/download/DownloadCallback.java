/*
 * Defines the events a download task reports to its owner: stopped, completed, failed and
 * progress. The completed and progress events carry a notification view, which may be null.
 */
package com.calbedor.component.download;

import android.content.Context;
import android.widget.RemoteViews;

public interface DownloadCallback {
	
	public abstract Context getApplicationContext();

	public abstract void onTaskStopped(DownloadTask downloadtask);

	public abstract void onTaskCompleted(DownloadTask downloadtask,
			RemoteViews remoteviews);

	public abstract void onTaskFailed(DownloadTask downloadtask);

	public abstract void onTaskProgress(DownloadTask downloadtask,
			RemoteViews remoteviews);
}
