/*
 * Logs through android.util.Log only while debugEnabled is true, which it is not by default;
 * otherwise every call is silent.
 */
package unnamed;

import android.util.Log;

public final class Logger {

	public static boolean debugEnabled = false;

	public static void log(String tag, String msg) {
		if (debugEnabled) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void info(String tag, String msg) {
		if (debugEnabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		if (debugEnabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
