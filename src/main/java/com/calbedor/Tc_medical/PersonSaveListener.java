/*
 * Validates and saves the PersonInfo form. Name, age and phone must be non-empty; then the values
 * go to PersonContentProvider as an insert when isNew is set, or otherwise as an update by _id.
 * Success shows a toast and finishes the activity; failure shows a toast and leaves the form open.
 */
package com.calbedor.Tc_medical;

import android.content.ContentValues;
import android.net.Uri;
import android.view.View;

import com.calbedor.Tc_medical.dao.PersonContentProvider;

final class PersonSaveListener implements View.OnClickListener {

	final PersonInfo personInfo;

	PersonSaveListener(PersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public final void onClick(View arg0) {
		String name = personInfo.nameEdit.getText().toString();
		// The checks run in the order name, age, phone, and the first empty field stops the save
		// with its own toast; text made only of spaces passes.
		if (name.length() == 0) {
			personInfo.showToast("姓名不能为空！");
			return;
		}
		String age = personInfo.ageEdit.getText().toString();
		if (age.length() == 0) {
			personInfo.showToast("年龄不能为空！");
			return;
		}
		String phonenum = personInfo.phoneEdit.getText().toString();
		if (phonenum.length() == 0) {
			personInfo.showToast("手机号码不能为空！");
			return;
		}
		String sex;

		if (personInfo.isNew) {
			ContentValues values = new ContentValues();
			values.put("name", name);
			// The spinner position indexes sexOptions, so the spinner items must line up with that
			// array.
			sex = personInfo.sexOptions[personInfo.sexSpinner.getSelectedItemPosition()];
			values.put("sex", sex);
			values.put("age", age);
			values.put("phonenum", phonenum);
			Uri uri = personInfo
					.getContentResolver()
					.insert(PersonContentProvider.personUri,
							values);
			// The provider returns a null URI when the insert did not produce a row.
			if (uri != null) {
				personInfo.showToast("添加用户信息成功!");
				personInfo.finish();
			} else {
				personInfo.showToast("添加用户信息失败!");
			}
		} else {
			// The row id comes from the int extra "id" of the intent that opened PersonInfo.
			int id = personInfo.getIntent().getExtras().getInt("id");
			ContentValues values = new ContentValues();
			values.put("name", name);
			sex = personInfo.sexOptions[personInfo.sexSpinner.getSelectedItemPosition()];
			values.put("sex", sex);
			values.put("age", age);
			values.put("phonenum", phonenum);
			int count = personInfo
					.getContentResolver()
					.update(PersonContentProvider.personUri,
							values, "_id=?", new String[] { String.valueOf(id) });
			// A count of 0 means no row had that _id, or BaseSqlHelper caught an exception during
			// the update.
			if (count > 0) {
				personInfo.showToast("用户信息修改成功!");
				personInfo.finish();
			} else {
				personInfo.showToast("用户信息修改失败!");
			}
		}
	}

}
