package com.calbedor.Tc_medical;

import android.os.Message;
import android.view.View;

import com.calbedor.function.AppConfig;
import com.calbedor.function.demo;

/**
 * Votes "顶" for the article on show: the vote is posted off the UI thread (type 1, evaluate 1) and
 * the handler counts it (code 3) or reports the failure (code 4).
 */
final class PraiseClickListener implements View.OnClickListener, Runnable
{

    final detailsActivity activity;
    int id;

    PraiseClickListener(detailsActivity detailsactivity)
    {
        super();
        activity = detailsactivity;
    }

    public final void onClick(View view)
    {
        id = activity.subId;
        new Thread(this).start();
    }

    public final void run()
    {
        String result = demo.postComment(AppConfig.articleUrl, 1, id, "", "", 1);
        Message message = activity.handler.obtainMessage(result == null ? 4 : 3, 1, id);
        activity.handler.sendMessage(message);
    }
}
