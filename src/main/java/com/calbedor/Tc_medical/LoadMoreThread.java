/*
 * Fetches the next article page for baseactivity's list off the main thread and posts the outcome
 * to its handler. It sends code 5 when currentPage already equals totalPages, code 3 with the new
 * rows, or code 4 when the fetch result or its item list is missing.
 */
package com.calbedor.Tc_medical;

import android.os.Message;

import com.calbedor.function.AppConfig;
import com.calbedor.function.ArticleApi;

import java.util.ArrayList;
import java.util.Map;

final class LoadMoreThread extends Thread
{

    final BaseActivityScrollListener listener;

    LoadMoreThread(BaseActivityScrollListener baseactivityscrolllistener)
    {
        super();
        listener = baseactivityscrolllistener;
    }

    public final void run()
    {
        Message message = new Message();
        if(listener.activity.currentPage == listener.activity.totalPages)
            message.what = 5;
        else
        {
            // currentPage is raised before the fetch, and on code 4 the handler lowers it again.
            // Example: at page 2 of 5 this requests page 3.
            listener.activity.currentPage = listener.activity.currentPage + 1;
            Map map = ArticleApi.fetchList(AppConfig.artistListUrl, listener.activity.listType, listener.activity.currentPage, AppConfig.pageSize);
            if(map != null && map.containsKey("item"))
            {
                ArrayList rows = (ArrayList)map.get("item");
                if(rows != null)
                {
                    listener.activity.totalPages = Integer.parseInt(map.get("total").toString().trim());
                    message.obj = rows;
                    message.what = 3;
                } else
                {
                    message.what = 4;
                }
            } else
            {
                message.what = 4;
            }
        }
        listener.activity.handler.sendMessage(message);
    }
}
