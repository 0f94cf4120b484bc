package com.calbedor.Tc_medical;

import android.view.View;

/**
 * Cancel button of the comment dialog: closes it and posts nothing.
 */
final class DismissClickListener implements View.OnClickListener
{

    final submit activity;

    DismissClickListener(submit submit1)
    {
        super();
        activity = submit1;
    }

    public final void onClick(View view)
    {
        activity.commentDialog.dismiss();
    }
}
