package com.calbedor.Tc_medical;

import android.view.View;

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
        activity.showNextArticle();
    }
}
