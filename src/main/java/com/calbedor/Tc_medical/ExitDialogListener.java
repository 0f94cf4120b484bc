/*
 * Dialog button handler that dismisses the dialog and then ends the whole process with
 * System.exit(0), not just the splash activity.
 */
package com.calbedor.Tc_medical;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    ExitDialogListener(ECFSplash splash) {
        super();
        this.splash = splash;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        System.exit(0);
    }

	final ECFSplash splash;
}
