package unnamed;

import android.content.Context;

/**
 * Analytics hooks: records when each screen is resumed and logs how long it was shown.
 */
public final class ActivityHooks {

	static long resumeTime;

	public static void prepare(Context context) {
		Logger.log("ActivityHooks", "prepare " + context.getPackageName());
	}

	public static void register(Context context) {
		Logger.log("ActivityHooks", "register " + context.getClass().getName());
	}

	public static void onResume(Context context) {
		resumeTime = System.currentTimeMillis();
	}

	public static void onPause(Context context) {
		Logger.log("ActivityHooks", context.getClass().getName() + " shown "
				+ (System.currentTimeMillis() - resumeTime) + "ms");
	}
}
