/*
 * Feeds the submit screen's comment list straight from activity.comments, building each row in
 * code as a vertical pair of text views, a grey header over a black body. A row the list hands
 * back for reuse keeps its two views and only gets new text. getCount treats a null list as empty,
 * while getItem and getView index the same list directly.
 */
package com.calbedor.Tc_medical;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * Lists the comments of the submit screen: nickname and time above the comment. Rows are maps
 * holding commentator, comment and dtCreateTime.
 */
final class CommentAdapter extends BaseAdapter
{

    final submit activity;

    CommentAdapter(submit submit1)
    {
        super();
        activity = submit1;
    }

    public final int getCount()
    {
        return activity.comments == null ? 0 : activity.comments.size();
    }

    public final Object getItem(int i)
    {
        return activity.comments.get(i);
    }

    public final long getItemId(int i)
    {
        // The id is just the position, so ids shift whenever SubmitCommentListener inserts a new
        // comment at index 0.
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        Map map = (Map)activity.comments.get(i);
        // Absent fields become empty strings, not the text null; an empty name is later shown as
        // 匿名, followed by four spaces and the time.
        String name = map.get("commentator") == null ? "" : map.get("commentator").toString();
        String time = map.get("dtCreateTime") == null ? "" : map.get("dtCreateTime").toString();
        // A recycled row already holds the two text views; only a new row builds them.
        LinearLayout linearlayout = (LinearLayout)view;
        if(linearlayout == null)
        {
            linearlayout = new LinearLayout(activity);
            linearlayout.setOrientation(LinearLayout.VERTICAL);
            linearlayout.setPadding(10, 8, 10, 8);
            TextView head = new TextView(activity);
            head.setTextColor(Color.GRAY);
            TextView body = new TextView(activity);
            body.setTextColor(Color.BLACK);
            linearlayout.addView(head);
            linearlayout.addView(body);
        }
        ((TextView)linearlayout.getChildAt(0)).setText((name.length() == 0 ? "匿名" : name) + "    " + time);
        ((TextView)linearlayout.getChildAt(1)).setText(map.get("comment") == null ? "" : map.get("comment").toString());
        return linearlayout;
    }
}
