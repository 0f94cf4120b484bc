/*
 * Polls a push server in the background from one thread started in onCreate. On each round the
 * poller calls fetchPushData. That method posts the device id, package name and version name as a
 * form, with gzip and user-agent headers, and parses any non-empty reply as JSON. The volatile
 * running flag is read by the worker thread, and clearing it in onDestroy ends the poll loop. The
 * database and notifier are created in onCreate before the thread starts, because the poller uses
 * both.
 */
package com.calbedor.component.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfo;
import unnamed.HttpUtils;
import unnamed.Logger;
import unnamed.UserAgent;
import com.calbedor.component.dao.DatabaseHelper;

public class PushService extends Service {

	static String TAG = PushService.class.getName();
	PushNotifier notifier = null;
	Context context = null;
	Thread worker = null;
	volatile boolean running = true;
	DatabaseHelper database = null;
	/**
	 * Created with the service instance, but it runs only once onCreate starts the worker thread.
	 */
	private Runnable pollRunnable = new PushPoller(this);

	final JSONObject fetchPushData() {
		List<NameValuePair> postPairs = new ArrayList<NameValuePair>();
		postPairs.add(new BasicNameValuePair("mid", DeviceInfo.getDeviceId(context)));
		PackageInfo packageInfo = DeviceInfo.getPackageInfo(context);
		postPairs.add(new BasicNameValuePair("pack", packageInfo.packageName));
		postPairs
				.add(new BasicNameValuePair("verid", packageInfo.versionName));
		try {
			String serverUrl = PushConfig.serverUrl;
			String encoding = "utf-8";
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Accept-Encoding", "gzip");
			UserAgent ua = new UserAgent();
			headers.put("user-agent", ua.getUserAgent());
			String resultContent = HttpUtils.postFormWithHeaders(serverUrl,
					headers, postPairs, encoding);
			// A null or empty reply returns null, which the poller treats as no message.
			if (resultContent != null && resultContent.length() != 0) {
				Logger.log(TAG, (new StringBuilder()).append("getPushData:")
						.append(resultContent).toString());
				return new JSONObject(resultContent);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Called by the poller after each insert; it does nothing here.
	 */
	protected static void prepareSave() {
	}

	protected static int getIconResId() {
		// The platform star icon is used for every push notification.
		return android.R.drawable.star_on;
	}

	/**
	 * A tap on a push notification opens the app as if started from the launcher.
	 */
	protected final Intent getClickIntent() {
		return getPackageManager().getLaunchIntentForPackage(getPackageName());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		notifier = new PushNotifier(context);
		database = new DatabaseHelper(context);
		worker = new Thread(pollRunnable);
		worker.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// running is cleared after the database closes, and the worker sees the change when its
		// current sleep ends.
		database.close();
		running = false;
		worker.interrupt();
		stopSelf();
	}

}
