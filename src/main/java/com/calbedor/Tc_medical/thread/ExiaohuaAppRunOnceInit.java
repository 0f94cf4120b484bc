/*
 * Runs start-up checks on a background task and reports each outcome to the handler. Without
 * mounted external storage it sends only MSG_NO_SDCARD and stops. Otherwise it builds the storage
 * directories when the network is available, or sends MSG_NO_NETWORK when it is not. In both of
 * those cases it ends with MSG_INIT_DONE.
 */
package com.calbedor.Tc_medical.thread;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;

import com.calbedor.Tc_medical.AppConstants;
import com.calbedor.function.AppConfig;

import unnamed.BaseTask;
import unnamed.FileUtils;
import unnamed.HttpUtils;
import unnamed.StoragePaths;

public class ExiaohuaAppRunOnceInit extends BaseTask {
	private Context context;

	public ExiaohuaAppRunOnceInit(Context context, Handler mHandler) {
		super(mHandler);
		this.context = context;
	}

	@Override
	public void run() {
		// The timing covers only the network check and the directory setup, and that time decides
		// the pause below.
		long startTime = System.currentTimeMillis();
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			sendMessage(AppConstants.MSG_NO_SDCARD, null);
		} else {
			if (HttpUtils.isNetworkAvailable(context)) {
				initStoragePaths();
			} else {
				sendMessage(AppConstants.MSG_NO_NETWORK, null);
			}
			// When the checks took under 5 s, waits 2 s. MSG_INIT_DONE is then sent, even
			// after MSG_NO_NETWORK.
			if (System.currentTimeMillis() - startTime < 5000) {
				SystemClock.sleep(2000);
			}
			sendMessage(AppConstants.MSG_INIT_DONE, null);
		}
	}

	/**
	 * downloadPath must be set first, because cacheDir and StoragePaths.rootDir are built from it.
	 */
	public static void initStoragePaths() {
		// The path sits under the external storage root, so it is valid only after the mounted
		// check in run.
		AppConstants.downloadPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Tc_medical/download/";
		FileUtils.makeDirectories(AppConstants.downloadPath);
		com.calbedor.Tc_medical.AppConfig.cacheDir = AppConstants.downloadPath + "/postpath/";
		FileUtils.makeDirectories(com.calbedor.Tc_medical.AppConfig.cacheDir);

		StoragePaths.rootDir = AppConstants.downloadPath;
		StoragePaths.saveDir = StoragePaths.rootDir + "/int/";
		FileUtils.makeDirectories(StoragePaths.saveDir);

		// picCacheDir belongs to the imported com.calbedor.function.AppConfig, not the Tc_medical
		// AppConfig set above. It is built from that class's getSdcardPath, not from downloadPath.
		AppConfig.picCacheDir = AppConfig.getSdcardPath()
				+ "/pic_Tc_medical_temp/";
		FileUtils.makeDirectories(AppConfig.picCacheDir);
	}

}
