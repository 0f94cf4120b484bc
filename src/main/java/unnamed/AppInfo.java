/*
 * Shared static package name; it stays null until some caller assigns it.
 */
package unnamed;

public final class AppInfo {
	public static String packageName = null;
}
