/*
 * Converts dip to pixels, rounding to nearest: 3 dip at density 1.5 gives 5; before init, density
 * is 1.
 */
package unnamed;

import android.content.Context;

public final class DensityUtil {
	private static float density = 1.0f;

	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public static int dipToPx(int dip) {
		return (int) (dip * density + 0.5f);
	}
}
