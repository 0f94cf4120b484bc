package unnamed;

import android.content.Context;

/**
 * Drawables of the ad banner, looked up by name.
 */
public final class AdIcons {

	// action button of ads that open the ad's own page (actions 2 and 3)
	public static int actionIcon(Context context) {
		ResourceHelper.init(context);
		return ResourceHelper.drawable("umeng_ad_action");
	}

	public static int logo(Context context) {
		ResourceHelper.init(context);
		return ResourceHelper.drawable("umeng_ad_logo");
	}
}
