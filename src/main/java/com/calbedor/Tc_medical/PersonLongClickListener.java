/*
 * On a long press of a person row, opens a confirmation dialog whose confirm button is a
 * DeletePersonConfirmListener carrying the row id.
 */
package com.calbedor.Tc_medical;

import android.view.View;
import android.widget.AdapterView;

final class PersonLongClickListener implements AdapterView.OnItemLongClickListener {

	final PersonInfoList personInfoList;

	PersonLongClickListener(PersonInfoList personInfoList) {
		this.personInfoList = personInfoList;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int arg2, long id) {
		personInfoList.showConfirmDialog("是否删除该条记录?", "确定", "取消",
				new DeletePersonConfirmListener(this, id),
				new DeleteCancelListener(this));

		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}

}
