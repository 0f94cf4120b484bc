package com.calbedor.widget;

public final class DrawableRes {
    /**
     * These ids must equal the generated drawable ids; PullToRefreshListView uses the arrow id for
     * its header.
     */
    public static final int arrowDrawableId = 2130837585;// 箭头
    public static final int progressDrawableId = 2130837625;
    public static final int refreshDrawableId = 2130837626;
}
