package unnamed;

import android.content.Context;

/**
 * Looks resources up by name in the app's package.
 */
public final class ResourceHelper {

	private static Context context;

	public static void init(Context c) {
		context = c;
	}

	public static int drawable(String name) {
		return identifier(context, name, "drawable");
	}

	public static int layout(String name) {
		return identifier(context, name, "layout");
	}

	public static int id(String name) {
		return identifier(context, name, "id");
	}

	/**
	 * The named string, or null when there is none.
	 */
	public static String getString(Context c, String name) {
		int id = identifier(c, name, "string");
		return id == 0 ? null : c.getString(id);
	}

	/**
	 * The same lookup for a caller class living outside the app's package.
	 */
	public static String getString(Context c, String name, Class<?> caller) {
		return getString(c, name);
	}

	private static int identifier(Context c, String name, String type) {
		return c.getResources().getIdentifier(name, type, c.getPackageName());
	}
}
