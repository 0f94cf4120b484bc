/*
 * Builds an HTTP user-agent string from the device's Android release and model.
 */
package unnamed;

import android.os.Build;

public final class UserAgent {

	public final String getUserAgent() {
		return "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; "
				+ Build.MODEL + ")";
	}
}
