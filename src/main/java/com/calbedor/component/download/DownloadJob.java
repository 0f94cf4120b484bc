/*
 * Supplies the two notification views a download task asks for. The completed view shows the file
 * name and the current time as HH:mm. The progress view shows the name, a size text, a percentage
 * text and a progress bar.
 */
package com.calbedor.component.download;

import android.net.Uri;
import android.widget.RemoteViews;

import unnamed.ResourceIds;
import unnamed.ValueUtils;
import unnamed.ViewIds;

public final class DownloadJob extends DownloadTask {
	public DownloadJob(int id, DownloadCallback service, Uri uri) {
		super(id, service, uri);
	}

	@Override
	protected final RemoteViews buildCompletedView(String fileName) {
		// Both views are inflated from layouts in this app's package, which is taken from the
		// callback's application context.
		RemoteViews remoteViews = new RemoteViews(service
				.getApplicationContext().getPackageName(),
				ResourceIds.downloadCompleteLayout);
		remoteViews.setTextViewText(ViewIds.fileName, fileName);
		remoteViews.setTextViewText(ViewIds.finishTime,
				ValueUtils.formatCurrentDate("HH:mm"));
		return remoteViews;
	}

	@Override
	protected final RemoteViews buildProgressView(String fileName, String size,
			int downloadProgress) {
		RemoteViews remoteViews = new RemoteViews(service
				.getApplicationContext().getPackageName(),
				ResourceIds.downloadProgressLayout);
		remoteViews.setTextViewText(ViewIds.fileName, fileName);
		remoteViews.setTextViewText(ViewIds.fileSize, size);
		remoteViews.setTextViewText(ViewIds.progressText, (new StringBuilder())
				.append(downloadProgress).append("%").toString());
		// The bar's maximum is 100, so downloadProgress is treated as a percentage: 37 fills 37 of
		// 100 steps and is also shown as "37%".
		remoteViews.setProgressBar(ViewIds.progressBar, 100, downloadProgress, false);
		return remoteViews;
	}
}
