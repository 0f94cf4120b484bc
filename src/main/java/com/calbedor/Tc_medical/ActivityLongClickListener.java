package com.calbedor.Tc_medical;

import android.view.View;

/**
 * Consumes long clicks on the article's WebView, so no selection or context menu starts.
 */
final class ActivityLongClickListener implements View.OnLongClickListener
{

    final detailsActivity activity;

    ActivityLongClickListener(detailsActivity detailsactivity)
    {
        super();
        activity = detailsactivity;
    }

    public final boolean onLongClick(View view)
    {
        return true;
    }
}
