package com.calbedor.Tc_medical;

/**
 * Codes sent by the one-time init to the splash handler, and the download folder it sets.
 */
public final class AppConstants {
	public static final int MSG_INIT_DONE = 0;
	public static final int MSG_NO_SDCARD = 2;
	public static final int MSG_NO_NETWORK = 1;

	public static String downloadPath = null;
}
