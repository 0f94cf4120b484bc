/*
 * Starts a LoadMoreThread when the list is scrolled to its end.
 */
package com.calbedor.Tc_medical;

import android.widget.AbsListView;

final class BaseActivityScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final baseactivity activity;

    BaseActivityScrollListener(baseactivity baseactivity1)
    {
        super();
        activity = baseactivity1;
    }

    public final void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Events in which all three counts are zero are skipped.
        if(firstVisibleItem != 0 || visibleItemCount != 0 || totalItemCount != 0)
            if(firstVisibleItem + visibleItemCount == totalItemCount && activity.canLoadMore)
            {
                // Cleared before the thread starts so that further scroll events start no second
                // fetch. The handler sets it again, except after the last page.
                activity.canLoadMore = false;
                (new LoadMoreThread(this)).start();
                return;
            }
    }

    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }
}
