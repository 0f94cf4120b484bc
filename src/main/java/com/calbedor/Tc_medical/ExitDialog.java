package com.calbedor.Tc_medical;

import android.content.Context;

import com.calbedor.function.ConfirmDialog;

/**
 * Shown on the last article: confirming closes the details screen and returns to the list.
 */
final class ExitDialog extends ConfirmDialog
{

    final detailsActivity activity;

    ExitDialog(detailsActivity detailsactivity, Context context, String s, String s1, String s2, String s3)
    {
        super(context, s, s1, s2, s3);
        activity = detailsactivity;
    }

    public final void onConfirm()
    {
        activity.finish();
    }
}
