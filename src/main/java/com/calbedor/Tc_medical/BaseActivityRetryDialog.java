/*
 * Retry prompt for a failed first load of baseactivity's list. Confirming calls loadData, which
 * clears the rows, resets to page 1 and starts the fetch again.
 */
package com.calbedor.Tc_medical;

import android.content.Context;

import com.calbedor.function.ConfirmDialog;

final class BaseActivityRetryDialog extends ConfirmDialog
{

    final baseactivity activity;

    BaseActivityRetryDialog(baseactivity baseactivity1, Context context, String title, String msg, String positiveText, String negativeText)
    {
        super(context, title, msg, positiveText, negativeText);
        activity = baseactivity1;
    }

    public final void onConfirm()
    {
        activity.loadData();
    }
}
