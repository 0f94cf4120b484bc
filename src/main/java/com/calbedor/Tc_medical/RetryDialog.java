/*
 * Confirming runs activity.showDetail again for the current article; only the confirm choice is
 * handled here, everything else comes from ConfirmDialog.
 */
package com.calbedor.Tc_medical;

import android.content.Context;

import com.calbedor.function.ConfirmDialog;

/**
 * Retry dialog for a failed article load.
 */
final class RetryDialog extends ConfirmDialog
{

    final detailsActivity activity;

    RetryDialog(detailsActivity detailsactivity, Context context, String title, String msg, String positiveText, String negativeText)
    {
        super(context, title, msg, positiveText, negativeText);
        activity = detailsactivity;
    }

    public final void onConfirm()
    {
        activity.showDetail();
    }
}
