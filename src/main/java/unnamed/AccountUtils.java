package unnamed;

import android.content.Context;

public final class AccountUtils {

	/**
	 * The part after "@" in this device's ids: the device id.
	 */
	public static String getDomain(Context context) {
		return DeviceInfo.getDeviceId(context);
	}
}
