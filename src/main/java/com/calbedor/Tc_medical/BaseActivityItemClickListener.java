/*
 * Opens detailsActivity for a tapped article row. The position is checked against dataList, so a
 * tap on the footer, which sits past the last row, does nothing.
 */
package com.calbedor.Tc_medical;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class BaseActivityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final baseactivity activity;

    BaseActivityItemClickListener(baseactivity baseactivity1)
    {
        super();
        activity = baseactivity1;
    }

    public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        if(position >= 0 && position <= -1 + activity.dataList.size())
        {
            Intent intent = new Intent(activity, detailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", String.valueOf(((Map)activity.dataList.get(position)).get("vcTitle")));
            bundle.putString("datetime", String.valueOf(((Map)activity.dataList.get(position)).get("dtCreateTime")));
            // intId is turned into a string and parsed, so the row value must print as a plain
            // integer or parseInt throws.
            bundle.putInt("subid", Integer.parseInt(String.valueOf(((Map)activity.dataList.get(position)).get("intId"))));
            bundle.putInt("arg2", position);
            intent.putExtras(bundle);
            // The whole list goes with the Intent too, and arg2 holds the tapped index into it.
            intent.putExtra("listData", activity.dataList);
            activity.startActivity(intent);
        }
    }
}
