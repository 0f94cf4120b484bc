/*
 * Copies the notification layouts' generated view ids into static ints. The fields are not final,
 * so code in this package reads whichever value they hold at the time.
 */
package unnamed;

import com.calbedor.Tc_medical.R;

/**
 * View ids of the push and download notification layouts.
 */
public final class ViewIds {
	public static int pushIcon = R.id.push_icon;
	public static int pushTitle = R.id.push_title;
	public static int pushTime = R.id.push_time;
	public static int pushContent = R.id.push_content;
	public static int fileName = R.id.file_name;
	public static int fileSize = R.id.file_size;
	public static int progressText = R.id.progress_text;
	public static int progressBar = R.id.progress_bar;
	public static int finishTime = R.id.finish_time;
}
