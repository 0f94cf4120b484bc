package com.calbedor.Tc_medical;

import android.os.Bundle;

/**
 * Sets the inherited pageSize to 1 right after base setup.
 */
public class Tc_medicalActivity extends baseactivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageSize = 1;
	}

}
