package com.calbedor.widget.RefreshListView;

import android.view.View;

/**
 * A tap on the header starts a refresh unless one is running.
 */
final class HeaderClickListener implements View.OnClickListener {
	final PullToRefreshListView listView;

	HeaderClickListener(PullToRefreshListView listView, byte unused) {
		this.listView = listView;
	}

	@Override
	public final void onClick(View v) {
		// 4 is REFRESHING
		if (listView.state != 4) {
			listView.startRefreshing();
			listView.notifyRefresh();
		}
	}
}
