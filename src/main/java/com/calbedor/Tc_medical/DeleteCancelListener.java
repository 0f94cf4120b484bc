/*
 * Closes the delete-confirmation dialog that PersonLongClickListener opens, deleting nothing; the
 * stored parent is not read.
 */
package com.calbedor.Tc_medical;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {

	final PersonLongClickListener parent;

	DeleteCancelListener(PersonLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
