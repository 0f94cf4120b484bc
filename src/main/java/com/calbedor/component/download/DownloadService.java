/*
 * Runs downloads in the background, driven by broadcasts. A receiver passes each intent to
 * handleIntent, which can enqueue a job by id, stop one job, or stop all jobs. An enqueued task
 * waits one second on the executor and is kept in a map keyed by job id. Tasks call back on the
 * executor thread, and each callback broadcasts the job id with the send action. Completion and
 * progress also post the given view as a notification under the job id. onCreate must run before
 * any broadcast arrives, because it builds the executor, the map and the send intent that the
 * callbacks use.
 */
package com.calbedor.component.download;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ResourceHelper;
import com.calbedor.component.push.PushNotifier;

public class DownloadService extends Service implements DownloadCallback {

	/**
	 * Set in onCreate from a string resource, and passed to each new job, which queries it for its
	 * row.
	 */
	public static Uri dataUri = null;
	ScheduledThreadPoolExecutor executor = null;
	protected PushNotifier notifier;
	protected BroadcastReceiver receiver;
	protected String receiveAction = null;
	protected String sendAction = null;
	/**
	 * One intent is shared by every callback, and each callback overwrites its "jobid" extra
	 * before sending.
	 */
	Intent sendIntent;
	Map<Integer, DownloadJob> jobs;
	NotificationManager notificationManager;

	private void cancelNotification(int id) {
		notificationManager.cancel(id);
	}

	public final void handleIntent(Context context, Intent intent) {
		if (intent.getAction().equals(this.receiveAction)) {
			// -1 stands for a missing extra. An enqueue with no job id is ignored, and a stop for
			// -1 finds no map entry.
			int actionId = intent.getIntExtra("actionid", -1);
			int jobId = intent.getIntExtra("jobid", -1);
			// 1: enqueue a job, 2: stop one job keeping its progress, 3: cancel all jobs
			if (actionId == 1) {
				if (jobId != -1) {
					// A job id still in the map is not queued twice; the user only gets a toast. A
					// job leaves the map when it completes, fails or is stopped.
					if (jobs.containsKey(jobId)) {
						Toast.makeText(context, "已经加入了下载队列", Toast.LENGTH_SHORT).show();
					} else {
						// If the job's row is missing, the constructor reports failure before the
						// put below, so the job still enters the map. Its run then reports failure
						// again, and that removes it.
						DownloadJob job = new DownloadJob(jobId, this, dataUri);
						job.setFuture(executor.schedule(job, 1l,
								TimeUnit.SECONDS));
						jobs.put(jobId, job);
					}
				}
			} else if (actionId == 2) {
				// Mode 1 makes a running task save its progress before it stops.
				stopJob(jobId, 1);
			} else if (actionId == 3) {
				// Removing entries while walking a ConcurrentHashMap key set does not throw. Mode
				// 2 makes each job delete its partial file and its row.
				for (int key : jobs.keySet()) {
					stopJob(key, 2);
				}
			}
		}
	}

	/**
	 * Takes the job out of the map, if a finished task hasn't already, and stops it with the given
	 * mode. Removing the future only matters for a job that has not started yet.
	 */
	private void stopJob(int jobId, int mode) {
		DownloadJob job = jobs.remove(jobId);
		if (job != null) {
			job.setStopMode(mode);
			// The executor's scheduled futures are also Runnables, so the cast lets remove take
			// that entry off the queue.
			executor.remove((Runnable) job.getFuture());
			cancelNotification(jobId);
		}
	}

	@Override
	public final void onTaskStopped(DownloadTask downloadTask) {
		// Nothing is removed here: only stopJob sets a stop mode, and it has already taken the job
		// out of the map.
		sendIntent.putExtra("jobid", downloadTask.getId());
		sendBroadcast(sendIntent);
	}

	@Override
	public final void onTaskCompleted(DownloadTask downloadTask,
			RemoteViews remoteViews) {
		jobs.remove(downloadTask.getId());
		sendIntent.putExtra("jobid", downloadTask.getId());
		sendBroadcast(sendIntent);
		// The view is null when the row was already marked complete and the saved file exists, so
		// no notification is posted.
		if (remoteViews != null) {
			notifier.showDownloadNotification(remoteViews, downloadTask.getId(), downloadTask.getFileName());
		}
	}

	@Override
	public final void onTaskFailed(DownloadTask downloadTask) {
		jobs.remove(downloadTask.getId());
		sendIntent.putExtra("jobid", downloadTask.getId());
		sendBroadcast(sendIntent);
	}

	@Override
	public final void onTaskProgress(DownloadTask downloadTask,
			RemoteViews remoteViews) {
		sendIntent.putExtra("jobid", downloadTask.getId());
		sendBroadcast(sendIntent);
		if (remoteViews != null) {
			notifier.showDownloadNotification(remoteViews, downloadTask.getId(), downloadTask.getFileName());
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		dataUri = Uri.parse(ResourceHelper.getString(this,
				"downloadservice_datauri", getClass()));
		executor = new ScheduledThreadPoolExecutor(Config.poolSize);
		receiveAction = ResourceHelper.getString(this,
				"downloadservice_receivemsg", getClass());
		sendAction = ResourceHelper.getString(this,
				"downloadservice_sendmsg", getClass());
		jobs = new ConcurrentHashMap<Integer, DownloadJob>();
		sendIntent = new Intent(sendAction);
		notificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		receiver = new ServiceReceiver(this);
		IntentFilter filter = new IntentFilter(receiveAction);
		// From API 33 on, registration takes an export flag; RECEIVER_NOT_EXPORTED keeps
		// broadcasts from other apps out.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
		notifier = new PushNotifier(getApplicationContext());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each job is stopped with mode 2 before shutdown. shutdown lets a running task finish its
		// loop and its stop handling.
		for (int key : jobs.keySet()) {
			stopJob(key, 2);
		}
		executor.shutdown();
		unregisterReceiver(this.receiver);
		stopSelf();
	}

}
