package com.umeng.ad;

/**
 * Ids of the views the ad layouts build in code.
 */
final class ViewIds {
	static final int ICON = 1;
	static final int TITLE = 2;
	static final int DESCRIPTION = 3;
	static final int ACTION = 4;
	static final int LOGO = 5;
}
