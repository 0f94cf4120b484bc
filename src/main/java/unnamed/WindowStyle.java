/*
 * Names the styles WindowStyler acts on; it has a single constant.
 */
package unnamed;

public enum WindowStyle {
	NotificationBar
}
