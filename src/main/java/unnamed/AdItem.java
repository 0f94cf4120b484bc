package unnamed;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.util.HashMap;

/**
 * One ad as the ad service hands it over. type: 0 icon+text, 1 image, 2 text, 3 gif, +10 for
 * baidu ads; action: what a click does.
 */
public final class AdItem {
	public int id;
	public int type;
	public int action;
	public String text;
	public String subText;
	public String iconUrl;
	public String imageUrl;
	public Drawable drawable;
	public InputStream gifStream;
	public String clickUrl;
	public String deepLink;
	public String packageName;
	public String appName;
	public String downloadUrl;
	public int showIfInstalled;
	public int directDownload;
	// baidu ads: where the counts are reported, and the values sent with them
	public String reportUrl;
	public HashMap<String, String> reportInfo = new HashMap<String, String>();
}
