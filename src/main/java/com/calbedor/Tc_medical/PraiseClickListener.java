package com.calbedor.Tc_medical;

import android.os.Message;
import android.view.View;

import com.calbedor.function.AppConfig;
import com.calbedor.function.ArticleApi;

/**
 * Votes "顶" (evaluate 1) for the article on show: the vote is posted off the UI thread (type 1) and
 * the handler counts it (code 3) or reports the failure (code 4).
 */
class PraiseClickListener implements View.OnClickListener, Runnable
{

    final detailsActivity activity;
    final int evaluate;
    int id;

    PraiseClickListener(detailsActivity detailsactivity)
    {
        this(detailsactivity, 1);
    }

    PraiseClickListener(detailsActivity detailsactivity, int evaluate)
    {
        super();
        activity = detailsactivity;
        this.evaluate = evaluate;
    }

    public final void onClick(View view)
    {
        id = activity.subId;
        new Thread(this).start();
    }

    public final void run()
    {
        String result = ArticleApi.postComment(AppConfig.articleUrl, 1, id, "", "", evaluate);
        Message message = activity.handler.obtainMessage(result == null ? 4 : 3, evaluate, id);
        activity.handler.sendMessage(message);
    }
}
