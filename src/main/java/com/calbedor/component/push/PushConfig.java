/*
 * Holds the push poll interval in milliseconds and the address of the server that is polled.
 */
package com.calbedor.component.push;

public final class PushConfig {
	public static int pollIntervalMs = 60000;
	public static String serverUrl = "";
}
