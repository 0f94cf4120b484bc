/*
 * Fetches the first page for baseactivity in the background. A null result, or one without item,
 * posts code 2, which offers a retry. Otherwise it posts code 1 with the item list and stores
 * total and current as totalPages and currentPage.
 */
package com.calbedor.Tc_medical;

import android.os.Message;

import com.calbedor.function.AppConfig;
import com.calbedor.function.ArticleApi;

import java.util.Map;

final class InitialLoadThread extends Thread
{

    final baseactivity activity;

    InitialLoadThread(baseactivity baseactivity1)
    {
        super();
        activity = baseactivity1;
    }

    public final void run()
    {
        Map map = ArticleApi.fetchList(AppConfig.artistListUrl, activity.listType, activity.currentPage, AppConfig.pageSize);
        Message message = new Message();
        if(map == null || !map.containsKey("item"))
        {
            message.what = 2;
        } else
        {
            message.obj = map.get("item");
            message.what = 1;
            // Both values are parsed from their string forms, so a non-numeric value throws here
            // before the message is sent.
            activity.totalPages = Integer.parseInt(map.get("total").toString());
            activity.currentPage = Integer.parseInt(String.valueOf(map.get("current")));
        }
        activity.handler.sendMessage(message);
    }
}
