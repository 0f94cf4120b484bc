package unnamed;

import android.content.Context;

/**
 * Analytics hooks: records when each screen is resumed and logs how long it was shown.
 */
public final class StatsAgent {

	static long resumeTime;

	public static void onResume(Context context) {
		resumeTime = System.currentTimeMillis();
	}

	public static void onPause(Context context) {
		Logger.log("StatsAgent", context.getClass().getName() + " shown "
				+ (System.currentTimeMillis() - resumeTime) + "ms");
	}
}
