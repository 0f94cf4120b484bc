package com.calbedor.Tc_medical;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    DismissListener(MyConsultItemLongClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
    	// Cancel choice: closes the dialog and leaves the record untouched.
    	arg0.dismiss();
    }

	final MyConsultItemLongClickListener listener;
}
