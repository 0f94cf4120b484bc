/*
 * Click handler for a ConfirmDialog's negative button that only dismisses the dialog, without
 * calling onConfirm.
 */
package com.calbedor.function;

import android.view.View;

final class CancelListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    CancelListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
