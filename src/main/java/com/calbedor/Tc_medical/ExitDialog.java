package com.calbedor.Tc_medical;

import android.content.Context;

import com.calbedor.function.ConfirmDialog;

/**
 * Shown on the last article: confirming closes the details screen and returns to the list.
 */
final class ExitDialog extends ConfirmDialog
{

    final detailsActivity activity;

    ExitDialog(detailsActivity detailsactivity, Context context, String title, String msg, String positiveText, String negativeText)
    {
        super(context, title, msg, positiveText, negativeText);
        activity = detailsactivity;
    }

    public final void onConfirm()
    {
        activity.finish();
    }
}
