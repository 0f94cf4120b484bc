/*
 * Keeps no state of its own; on a click it only calls showCommentDialog on the submit activity.
 */
package com.calbedor.Tc_medical;

import android.view.View;

/**
 * The bottom bar reopens the comment dialog.
 */
final class SubmitClickListener implements View.OnClickListener
{

    final submit activity;

    SubmitClickListener(submit submit1)
    {
        super();
        activity = submit1;
    }

    public final void onClick(View view)
    {
        activity.showCommentDialog();
    }
}
