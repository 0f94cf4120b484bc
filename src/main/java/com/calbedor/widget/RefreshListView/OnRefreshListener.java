package com.calbedor.widget.RefreshListView;

/**
 * Called when a pull or a tap on the header starts a refresh; the owner calls
 * PullToRefreshListView.onRefreshComplete when it is done.
 */
public interface OnRefreshListener {
	public abstract void onRefresh();
}
