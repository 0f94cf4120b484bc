package com.calbedor.function;

import android.os.Environment;

import java.io.File;

public final class AppConfig {

	public static String artistListUrl  = "http://music.example/pl/artlist.aspx";
	public static String articleUrl  = "http://music.example/pl/article.aspx";
	public static String adsUrl = "http://music.example/pl/Adds.aspx";
	
	public static int pageSize = 20;
	/**
	 * Cache directory handed to DrawableLoader by NewsAdapter for downloaded pictures.
	 */
	public static String picCacheDir = "/mnt/sdcard/pic_Tc_medical_temp/";

	/**
	 * Reads the external storage root; the directory is looked up only when the state is
	 * MEDIA_MOUNTED, else null is returned.
	 */
	public static String getSdcardPath() {
		String state = Environment.getExternalStorageState();
		File sdcardDir = null;
		boolean sdcardExist = state.equals(Environment.MEDIA_MOUNTED);
		if (sdcardExist) {
			sdcardDir = Environment.getExternalStorageDirectory();
		}
		return sdcardDir == null ? null : sdcardDir.toString();
	}

}
