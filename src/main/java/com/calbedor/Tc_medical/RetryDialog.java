package com.calbedor.Tc_medical;

import android.content.Context;

import com.calbedor.function.ConfirmDialog;

/**
 * Retry dialog for a failed article load.
 */
final class RetryDialog extends ConfirmDialog
{

    final detailsActivity activity;

    RetryDialog(detailsActivity detailsactivity, Context context, String s, String s1, String s2, String s3)
    {
        super(context, s, s1, s2, s3);
        activity = detailsactivity;
    }

    public final void onConfirm()
    {
        activity.showDetail();
    }
}
