/*
 * Applies, on the main thread, the results that InitialLoadThread and LoadMoreThread post for
 * baseactivity's article list. Each message first hides the progress dialog and is dropped if the
 * activity is finishing. The codes are: 1 replaces the rows with the first page, 3 appends a page,
 * 5 means the last page was reached and turns paging off, 2 offers a retry of the first load, and
 * 4 reports a failed page fetch.
 */
package com.calbedor.Tc_medical;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calbedor.function.NewsAdapter;

import java.util.ArrayList;

final class BaseActivityHandler extends Handler
{

    final baseactivity activity;

    BaseActivityHandler(baseactivity baseactivity1)
    {
        super();
        activity = baseactivity1;
    }

    public final void handleMessage(Message message)
    {
        if(activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        if(activity.isFinishing())
        {
            return;
        } else
        {
            switch(message.what)
            {
            default:
                return;

            // Code 1 is the first page and replaces the rows. Each resume makes a new dataList,
            // so a new adapter shows it. The footer is added before setAdapter, which older
            // ListView versions require.
            case 1:
                activity.dataList.clear();
                ArrayList firstPage = (ArrayList)message.obj;
                activity.dataList.addAll(firstPage);
                if(activity.listView.getFooterViewsCount() == 0)
                    activity.listView.addFooterView(activity.footerView);
                activity.adapter = new NewsAdapter(activity, activity.dataList);
                activity.listView.setAdapter(activity.adapter);
                activity.canLoadMore = true;
                return;

            case 3:
                // Needs the adapter that code 1 built, because the rows go into the same dataList
                // it shows.
                ArrayList nextPage = (ArrayList)message.obj;
                activity.dataList.addAll(nextPage);
                activity.adapter.notifyDataSetChanged();
                activity.canLoadMore = true;
                return;

            case 5:
                if(activity.listView.getFooterViewsCount() > 0)
                    activity.listView.removeFooterView(activity.footerView);
                activity.canLoadMore = false;
                Toast.makeText(activity, "\u5F53\u524D\u662F\u6700\u540E\u4E00\u9875", Toast.LENGTH_LONG).show();
                return;

            case 2:
                activity.showRetryDialog();
                activity.canLoadMore = true;
                return;

            case 4:
                Toast.makeText(activity, "\u7CDF\u7CD5\uFF01\u83B7\u53D6\u6570\u636E\u5931\u8D25", Toast.LENGTH_LONG).show();
                break;
            }
            // Only code 4 gets here. LoadMoreThread raised currentPage before fetching, so it is
            // lowered back and the next scroll requests the same page: a failed page 3 leaves
            // currentPage at 2.
            activity.canLoadMore = true;
            activity.currentPage = activity.currentPage - 1;
            return;
        }
    }
}
