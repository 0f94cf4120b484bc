package com.calbedor.widget.RefreshListView;

import android.view.View;

/**
 * A tap on the header starts a refresh unless one is running.
 */
final class HeaderClickListener implements View.OnClickListener {
	final PullToRefreshListView listView;

	HeaderClickListener(PullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onClick(View v) {
		if (listView.state != PullToRefreshListView.REFRESHING) {
			listView.startRefreshing();
			listView.notifyRefresh();
		}
	}
}
