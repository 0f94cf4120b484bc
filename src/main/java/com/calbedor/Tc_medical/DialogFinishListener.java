/*
 * Dialog button handler that dismisses the dialog and then finishes the splash activity, which it
 * reaches through the SplashHandler it was given.
 */
package com.calbedor.Tc_medical;

import android.content.DialogInterface;

final class DialogFinishListener implements DialogInterface.OnClickListener {
    DialogFinishListener(SplashHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.handler.splash.finish();
    }

	final SplashHandler handler;
}
