package com.calbedor.Tc_medical;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

/**
 * Next button: does what a leftward fling does, offering to exit on the last entry.
 */
final class NextArticleListener implements View.OnClickListener
{

    final detailsActivity activity;

    NextArticleListener(detailsActivity detailsactivity)
    {
        super();
        activity = detailsactivity;
    }

    public final void onClick(View view)
    {
        if(activity.listData != null && activity.listData.size() > 0)
        {
            if(Integer.parseInt(String.valueOf(activity.listData.get(activity.listData.size() - 1).get("intId"))) == activity.subId)
            {
                activity.showExitDialog();
            } else
            {
                activity.comments = new ArrayList<Map<String, Object>>();
                activity.subId = Integer.parseInt(String.valueOf(activity.listData.get(++activity.position).get("intId")));
                activity.showDetail();
            }
        }
    }
}
