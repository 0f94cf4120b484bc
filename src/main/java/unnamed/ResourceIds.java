package unnamed;

import com.calbedor.Tc_medical.R;

/**
 * Layouts of the push and download notifications.
 */
public final class ResourceIds {
	public static int pushLayout = R.layout.push_notify;
	public static int downloadProgressLayout = R.layout.download_progress_notify;
	public static int downloadCompleteLayout = R.layout.download_complete_notify;
}
