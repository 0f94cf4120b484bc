package com.calbedor.widget;

import com.calbedor.Tc_medical.R;

/**
 * Views of the refresh header layout (LayoutRes.layoutId) used by PullToRefreshListView.
 */
public final class Ids {
	public static final int headerTitle = R.id.head_tipsTextView;
	public static final int headerArrow = R.id.head_arrowImageView;
	public static final int headerProgress = R.id.head_progressBar;
	public static final int headerLastUpdated = R.id.head_lastUpdatedTextView;
}
