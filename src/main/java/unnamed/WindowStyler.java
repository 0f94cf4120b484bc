package unnamed;

import android.app.Activity;
import android.view.WindowManager;

public final class WindowStyler {

	/**
	 * NotificationBar keeps the status bar shown above the activity.
	 */
	public static void apply(Activity activity, WindowStyle style) {
		if (style == WindowStyle.NotificationBar) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
