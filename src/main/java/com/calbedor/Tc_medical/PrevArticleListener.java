package com.calbedor.Tc_medical;

import android.view.View;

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
        activity.showPreviousArticle();
    }
}
