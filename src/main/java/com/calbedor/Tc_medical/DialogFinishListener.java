package com.calbedor.Tc_medical;

import android.content.DialogInterface;

/**
 * Used as a dialog button: it closes the dialog, then finishes the activity held by the given
 * SplashHandler.
 */
final class DialogFinishListener implements DialogInterface.OnClickListener {
    DialogFinishListener(SplashHandler dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        this.dialog.splash.finish();
    }

	final SplashHandler dialog;
}
