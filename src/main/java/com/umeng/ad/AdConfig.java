package com.umeng.ad;

public final class AdConfig {
	public static int requestType = 0;
	// true when the service hands gif ads over with their stream already loaded
	public static boolean gifPreloaded = false;
	public static final String urlExtra = "url";

	public static final int animationNone = 0;
	public static final int animationFromBottom = 1;
	public static final int animationFromTop = 2;
	public static int animationType = animationFromBottom;

	public static boolean handleKeys = false;
}
