/*
 * Positive-button handler for the delete confirmation built in MyConsultItemLongClickListener. It
 * deletes the single consult row addressed by the stored URI through the consults activity's
 * content resolver.
 */
package com.calbedor.Tc_medical;

import android.content.DialogInterface;
import android.net.Uri;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    DeleteConfirmListener(MyConsultItemLongClickListener listener,Uri uri) {
        super();
        this.listener = listener;
        this.uri=uri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	this.listener.consults.getContentResolver().delete(uri, null, null);
    }

    private final Uri uri;
	final MyConsultItemLongClickListener listener;
}
