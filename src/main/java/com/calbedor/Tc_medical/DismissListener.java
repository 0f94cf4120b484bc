/*
 * Negative-button handler for the delete confirmation in MyConsultItemLongClickListener. It only
 * dismisses the dialog, so the record is left in place.
 */
package com.calbedor.Tc_medical;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    DismissListener(MyConsultItemLongClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
    }

	final MyConsultItemLongClickListener listener;
}
