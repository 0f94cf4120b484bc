/*
 * Sets the thread count of the download service's scheduled executor.
 */
package com.calbedor.component.download;

public final class Config {
	public static int poolSize = 1;
}
