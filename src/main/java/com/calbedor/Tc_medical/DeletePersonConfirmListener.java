/*
 * Deletes one person row once the user confirms the dialog opened by PersonLongClickListener,
 * using the list item id passed to the constructor.
 */
package com.calbedor.Tc_medical;

import android.content.DialogInterface;
import android.net.Uri;

import com.calbedor.Tc_medical.dao.PersonContentProvider;

final class DeletePersonConfirmListener implements DialogInterface.OnClickListener {

	final PersonLongClickListener parent;
	private final long recordId;

	DeletePersonConfirmListener(PersonLongClickListener parent, long recordId) {
		this.parent = parent;
		this.recordId = recordId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Appending the id gives a person/<id> URI, which PersonContentProvider matches as
		// PERSON_ID and deletes by _id.
		Uri uri = Uri.withAppendedPath(PersonContentProvider.personUri,
				String.valueOf(recordId));
		this.parent.personInfoList.getContentResolver().delete(uri, null, null);
	}

}
