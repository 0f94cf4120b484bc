/*
 * Positive-button handler that dismisses the dialog first and then runs the subclass's onConfirm.
 */
package com.calbedor.function;

import android.view.View;

final class ConfirmListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dialog.dismiss();
        dialog.onConfirm();
    }
}
