package com.calbedor.Tc_medical;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Opens the details screen for a tapped row, passing the row's fields, its position and the whole
 * list.
 */
final class BaseActivityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final baseactivity activity;

    BaseActivityItemClickListener(baseactivity baseactivity1)
    {
        super();
        activity = baseactivity1;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Positions outside the data range, such as the footer row at index size(), are ignored.
        if(i >= 0 && i <= -1 + activity.dataList.size())
        {
            Intent intent = new Intent(activity, detailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", String.valueOf(((Map)activity.dataList.get(i)).get("vcTitle")));
            bundle.putString("datetime", String.valueOf(((Map)activity.dataList.get(i)).get("dtCreateTime")));
            // intId must be a whole number. Any other value throws NumberFormatException.
            bundle.putInt("subid", Integer.parseInt(String.valueOf(((Map)activity.dataList.get(i)).get("intId"))));
            bundle.putInt("arg2", i);
            intent.putExtras(bundle);
            intent.putExtra("listData", activity.dataList);
            activity.startActivity(intent);
        }
    }
}
