/*
 * Static fields shared app-wide; TalkActivity scales photos to screenWidth by screenHeight and
 * saves them under cacheDir.
 */
package com.calbedor.Tc_medical;

public final class AppConfig {

	public static String userId = null;

	public static String cacheDir = null;

	public static int mode = 0;

	public static int sampleSize = 2;

	public static int quality = 1;

	public static boolean debugEnabled = true;

	public static int pageSize = 2;

	public static int screenWidth = 1200;

	public static int screenHeight = 900;
}
