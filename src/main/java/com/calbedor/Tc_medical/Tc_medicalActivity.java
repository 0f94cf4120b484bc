package com.calbedor.Tc_medical;

import android.os.Bundle;

/**
 * Sets the inherited listType to 1 right after base setup.
 */
public class Tc_medicalActivity extends baseactivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listType = 1;
	}

}
