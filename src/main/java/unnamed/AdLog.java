/*
 * Always writes to the system log, unlike Logger, which is gated by a flag; String.valueOf turns a
 * null message into the text "null".
 */
package unnamed;

import android.util.Log;

/**
 * Log of the ad banner.
 */
public final class AdLog {

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
