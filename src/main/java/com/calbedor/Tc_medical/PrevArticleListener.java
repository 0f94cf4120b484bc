package com.calbedor.Tc_medical;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

/**
 * Previous button: does what a rightward fling does, with only a notice on the first entry.
 */
final class PrevArticleListener implements View.OnClickListener
{

    final detailsActivity activity;

    PrevArticleListener(detailsActivity detailsactivity)
    {
        super();
        activity = detailsactivity;
    }

    public final void onClick(View view)
    {
        if(activity.listData != null && activity.listData.size() > 0)
        {
            if(Integer.parseInt(String.valueOf(activity.listData.get(0).get("intId"))) == activity.subId)
            {
                Toast.makeText(activity, "没有上一条，当前是第一条", Toast.LENGTH_SHORT).show();
            } else
            {
                activity.comments = new ArrayList<Map<String, Object>>();
                activity.subId = Integer.parseInt(String.valueOf(activity.listData.get(--activity.position).get("intId")));
                activity.showDetail();
            }
        }
    }
}
