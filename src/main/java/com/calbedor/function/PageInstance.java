/*
 * Holds one static URL, null until some code assigns it.
 */
package com.calbedor.function;

public final class PageInstance {
	public static String objectUrl = null;
}
