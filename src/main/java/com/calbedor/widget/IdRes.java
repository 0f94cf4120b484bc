package com.calbedor.widget;

public final class IdRes {
	/**
	 * Must equal the generated view id.
	 */
	public static final int listViewId = 2131099659;
}
