/*
 * Launches the PersonInfo activity from PersonInfoList's context when the attached view is
 * clicked; the intent carries no extras.
 */
package com.calbedor.Tc_medical;

import android.content.Intent;
import android.view.View;

final class AddPersonClickListener implements View.OnClickListener {

	final PersonInfoList personInfoList;

	AddPersonClickListener(PersonInfoList personInfoList) {
		this.personInfoList = personInfoList;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(personInfoList.context, PersonInfo.class);

		personInfoList.startActivity(intent);
	}

}
