package com.calbedor.Tc_medical;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(NewBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
    	// Only closes the dialog; the held activity is not used here.
    	arg0.dismiss();
    }

    final NewBaseActivity activity;
}
