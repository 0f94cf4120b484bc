/*
 * Mutable static server settings: two hosts, each with a path beginning with a slash.
 */
package unnamed;

public final class ServerPaths {
	public static String host = "http://report.example";
	public static String keepAlivePath = "/keepalive.aspx";
	public static String primaryHost = "http://update.example";
	public static String updatePath = "/update.aspx";
}
