package com.calbedor.Tc_medical;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

/**
 * Gets results from LoadArticleThread (1 article, 2 failure) and from the vote listeners (3 vote
 * counted, 4 vote failed).
 */
final class DetailsHandler extends Handler
{

    final detailsActivity activity;

    DetailsHandler(detailsActivity detailsactivity)
    {
        super();
        activity = detailsactivity;
    }

    public final void handleMessage(Message message)
    {
        if(message.what == 1 || message.what == 2)
            if(activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
        if(activity.isFinishing())
            return;
        switch(message.what)
        {
        default:
            return;

        // The article goes into the cache, and showDetail shows it from there if it is still the
        // current one.
        case 1:
            Map<String, Object> article = (Map<String, Object>)message.obj;
            int id = ((Integer)article.get("subid")).intValue();
            if(!activity.loadedIds.contains(Integer.valueOf(id)))
            {
                activity.loadedIds.add(Integer.valueOf(id));
                activity.subItems.add(article);
            }
            if(id == activity.subId)
                activity.showDetail();
            return;

        case 2:
            activity.showRetryDialog();
            return;

        // arg1 is 1 for ding and 2 for cai, arg2 the article voted on.
        case 3:
            String key = message.arg1 == 1 ? "strDing" : "strCai";
            for(int i = 0; i < activity.subItems.size(); i++)
            {
                Map<String, Object> item = activity.subItems.get(i);
                if(Integer.parseInt(item.get("subid").toString()) == message.arg2)
                {
                    String count = String.valueOf(Integer.parseInt(item.get(key).toString()) + 1);
                    item.put(key, count);
                    if(message.arg2 == activity.subId)
                        (message.arg1 == 1 ? activity.dingCountText : activity.caiCountText).setText(count);
                }
            }
            Toast.makeText(activity, "谢谢您的评价", Toast.LENGTH_SHORT).show();
            return;

        case 4:
            Toast.makeText(activity, "糟糕！提交失败", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
