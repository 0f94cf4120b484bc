package com.calbedor.widget;

public final class StringRes {
	  /**
	   * Header label ids used by PullToRefreshListView; they must equal the generated string ids.
	   */
	  public static final int pullToRefreshLabel = 2131034120;
	  public static final int releaseToRefreshLabel = 2131034117;
	  public static final int refreshingLabel = 2131034118;
}
