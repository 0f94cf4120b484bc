package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds a baidu ad's report URL: its report values, its clicks and its download clicks.
 */
public final class ReportUrlBuilder {

	public static String build(AdItem ad, int clickCount, int downloadCount) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder(ad.reportUrl);
		sb.append(ad.reportUrl.indexOf('?') < 0 ? '?' : '&');
		for (Map.Entry<String, String> entry : ad.reportInfo.entrySet()) {
			sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
		}
		sb.append("click=").append(clickCount).append("&download=").append(downloadCount);
		return sb.toString();
	}
}
