/*
 * Dialog button handler whose only action is to dismiss its dialog. The owning NewBaseActivity
 * stays open.
 */
package com.calbedor.Tc_medical;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(NewBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }

    final NewBaseActivity activity;
}
