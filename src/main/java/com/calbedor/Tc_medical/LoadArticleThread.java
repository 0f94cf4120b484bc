package com.calbedor.Tc_medical;

import android.os.Message;

import com.calbedor.function.AppConfig;
import com.calbedor.function.ArticleApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches one article off the UI thread. Code 1 carries the article in the form showDetail caches
 * (subid, title, vmsg, strDing, strCai, dataPinglun), and code 2 asks for the retry dialog.
 */
final class LoadArticleThread extends Thread
{

    final detailsActivity activity;

    LoadArticleThread(detailsActivity detailsactivity)
    {
        super();
        activity = detailsactivity;
    }

    public final void run()
    {
        int id = activity.subId;
        Map map = ArticleApi.fetchDetail(AppConfig.articleUrl, id);
        Message message = new Message();
        // The reply holds vcTitle, txtContent, intDing, intCai and one "item" per comment.
        if(map == null || !map.containsKey("vcTitle"))
        {
            message.what = 2;
        } else
        {
            Map<String, Object> article = new HashMap<String, Object>();
            article.put("subid", Integer.valueOf(id));
            article.put("title", String.valueOf(map.get("vcTitle")));
            article.put("vmsg", map.get("txtContent") == null ? "" : map.get("txtContent").toString());
            article.put("strDing", map.get("intDing") == null ? "0" : map.get("intDing").toString().trim());
            article.put("strCai", map.get("intCai") == null ? "0" : map.get("intCai").toString().trim());
            ArrayList comments = new ArrayList();
            if(map.get("item") != null)
                comments.addAll((ArrayList)map.get("item"));
            article.put("dataPinglun", comments);
            message.obj = article;
            message.what = 1;
        }
        activity.handler.sendMessage(message);
    }
}
