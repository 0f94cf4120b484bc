/*
 * Downloads one file, described by a content-provider row, into a temporary path and copies it to
 * the final path when the download ends. The constructor reads the saved sizes. run, on an
 * executor thread, resumes with an HTTP Range request when the temp file's length matches the
 * saved progress. It writes 32 KB chunks, saves progress and posts a progress view every 20th
 * chunk, and reports the outcome to the callback. The volatile running flag is the stop signal:
 * setStopMode clears it from another thread, and the loop checks it after each read. On a stop the
 * partial file is kept or deleted by mode, and any exception deletes both files and the row.
 */
package com.calbedor.component.download;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.widget.RemoteViews;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ScheduledFuture;

import unnamed.FileUtils;

/**
 * One download, resumable through the content-provider row with the job's id. The row is read once
 * in the constructor and the cursor stays open for run, which closes it.
 */
public abstract class DownloadTask implements Runnable {

	private static String TAG = "DownloadTask";
	protected int jobId;
	protected long fileSize = 0l;
	protected String fileName;
	protected DownloadCallback service;
	protected ScheduledFuture future;
	protected long downloadedSize = 0l;
	// 1: keep the partial download, 2: delete it
	protected int stopMode = 0;
	protected Cursor cursor;
	/**
	 * Volatile so the write from setStopMode on the service's thread is seen by the loop in run.
	 */
	protected volatile boolean running;
	public Uri uri = null;

	public DownloadTask(int id, DownloadCallback service, Uri uri) {
		this.uri = uri;
		jobId = id;
		this.service = service;
		cursor = this.service.getApplicationContext().getContentResolver()
				.query(this.uri, null, "_id = ?",
						new String[] { String.valueOf(id) }, null);
		// With no row, fileSize and downloadedSize stay 0 and onTaskFailed is called during
		// construction.
		if (cursor == null || cursor.getCount() == 0) {
			new Exception("No data in DB!");
			this.service.onTaskFailed(this);
		} else {
			running = false;
			cursor.moveToFirst();
			int fileSizeIndex = cursor
					.getColumnIndex("filesize");
			fileSize = cursor.getLong(fileSizeIndex);
			int downloadedSizeIndex = cursor
					.getColumnIndex("downloadsize");
			downloadedSize = cursor.getLong(downloadedSizeIndex);
		}
	}

	/**
	 * Writes both sizes so that a later constructor can read them back for resuming. The status is
	 * 1 while downloading, 2 when complete, and 0 after a stop that keeps the partial file.
	 */
	private void saveProgress(long downloadedSize, int status) {
		ContentValues values = new ContentValues();
		values.put("downloadsize", downloadedSize);
		values.put("filesize", fileSize);
		values.put("complete", status);
		service.getApplicationContext().getContentResolver()
				.update(uri, values, "_id=?",
						new String[] { String.valueOf(jobId) });
	}

	/**
	 * Deletes through the item uri (uri with /jobId appended) rather than through a selection as
	 * update does.
	 */
	private void deleteRecord() {
		Uri queryUri = ContentUris.withAppendedId(uri, jobId);
		service.getApplicationContext().getContentResolver()
				.delete(queryUri, null, null);
	}

	public final int getId() {
		return jobId;
	}

	protected abstract RemoteViews buildCompletedView(String fileName);

	protected abstract RemoteViews buildProgressView(String fileName,
			String fileSizeText, int downloadProgress);

	/**
	 * Called from the service's thread. The loop in run ends after its next read and then acts on
	 * stopMode.
	 */
	public final void setStopMode(int stopMode) {
		running = false;
		this.stopMode = stopMode;
	}

	public final String getFileName() {
		return fileName;
	}

	public final ScheduledFuture getFuture() {
		return future;
	}

	@Override
	public void run() {
		running = true;
		// With no row the constructor has reported the failure; this report lets the service drop
		// the job.
		if (cursor == null || cursor.getCount() == 0) {
			if (cursor != null)
				cursor.close();
			service.onTaskFailed(this);
			return;
		}
		int complete = cursor
				.getInt(cursor.getColumnIndex("complete"));
		String savePath = cursor.getString(cursor
				.getColumnIndex("savefullpath"));
		// A row marked complete (2) with its file still present is reported as completed with a
		// null view, so no notification is shown.
		if (complete == 2 && FileUtils.fileExists(savePath)) {
			running = false;
			cursor.close();
			service.onTaskCompleted(this, null);
		} else {
			String tempPath = cursor.getString(cursor
					.getColumnIndex("tempsavefullpath"));
			RandomAccessFile output = null;
			BufferedInputStream is = null;
			try {
				String downloadUrl = cursor
						.getString(cursor
								.getColumnIndex("downloadurl"))
						.replace("http://old-downloads.example/", "http://new-downloads.example/");
				// This local variable counts bytes in the file for this run, while the field holds
				// the progress read from the row.
				long downloadedSize = 0l;
				URL url = new URL(downloadUrl);
				fileName = cursor.getString(cursor
						.getColumnIndex("filename"));
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(15000);
				conn.setRequestMethod("GET");
				// Opening in "rwd" mode creates the file if it is absent and writes its content
				// through to storage.
				output = new RandomAccessFile(tempPath, "rwd");
				// resume only when the temp file matches the recorded progress
				if (this.downloadedSize > 0l && fileSize > 0l
						&& FileUtils.fileExists(tempPath)
						&& FileUtils.getFileLength(tempPath) == this.downloadedSize) {
					conn.setRequestProperty("Range", (new StringBuilder())
							.append("bytes=").append(this.downloadedSize)
							.append("-").toString());
					output.seek(this.downloadedSize);
					downloadedSize = this.downloadedSize;
				} else {
					// getContentLength returns -1 when the length is unknown. The percentage then
					// stays 0, and at completion fileSize is set to the byte count.
					fileSize = conn.getContentLength();
					this.downloadedSize = 0l;
				}
				// A server that ignores the range sends the whole file, which is then written from
				// the start.
				if (downloadedSize > 0l
						&& conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
					output.seek(0l);
					downloadedSize = 0l;
				}
				is = new BufferedInputStream(
						conn.getInputStream());
				byte buffer[] = new byte[32768];
				int bytesRead;
				int count = 0;
				int status = 1;
				do {
					// The read comes before the running check, so a chunk read after a stop is
					// dropped.
					if ((bytesRead = is.read(buffer)) == -1 || !running)
						break;
					downloadedSize += bytesRead;
					output.write(buffer, 0, bytesRead);
					// This is true for the 1st, 21st, 41st chunk and so on, which leaves up to 640
					// KB between saves. Example: fileSize 10485760 and 5242880 bytes written give
					// "10MB" and 50%. The size text uses integer division, so 1.5 MB shows as
					// "1MB".
					if (count++ % 20 == 0) {
						saveProgress(downloadedSize, status);
						RemoteViews remoteViews = buildProgressView(
								fileName,
								String.format("%sMB",
										new Object[] { Long.valueOf(fileSize
												/ 1024l / 1024l) }),
								fileSize > 0l ? (int) ((100l * downloadedSize) / fileSize) : 0);
						service.onTaskProgress(this, remoteViews);
					}
				} while (true);
				output.close();
				is.close();
				// Mode 1 saves the temp file's real length with status 0. Mode 2 removes the file
				// and the row. Either way the stop is reported.
				if (!running) {
					if (stopMode == 1)
						saveProgress(FileUtils.getFileLength(tempPath), 0);
					else if (stopMode == 2) {
						FileUtils.deleteFile(tempPath);
						deleteRecord();
					}
					service.onTaskStopped(this);
				} else if (tempPath != null && savePath != null) {
					// The temp file is copied before it is deleted, and only then is the row
					// marked complete with status 2.
					FileUtils.copyFile(new File(tempPath), new File(savePath));
					FileUtils.deleteFile(tempPath);
					if (fileSize < 0l)
						fileSize = downloadedSize;
					saveProgress(downloadedSize, status = 2);
					RemoteViews remoteViews2 = buildCompletedView(fileName);
					service.onTaskCompleted(this, remoteViews2);
				} else {
					// This is thrown to the catch below, so a row without both paths fails like
					// any other error.
					throw new FileNotFoundException("文件不存在");
				}
				running = false;
			} catch (Exception e) {
				try {
					if (output != null)
						output.close();
					if (is != null)
						is.close();
				} catch (IOException ignored) {
				}
				// Every failure removes both files and the row, so the job cannot be resumed.
				FileUtils.deleteFile(tempPath);
				FileUtils.deleteFile(savePath);
				deleteRecord();
				service.onTaskFailed(this);
			} finally {
				// Runs on every outcome of the download path, including a stop and a failure.
				cursor.close();
			}
		}
	}

	public void setFuture(ScheduledFuture future) {
		this.future = future;
	}

}
