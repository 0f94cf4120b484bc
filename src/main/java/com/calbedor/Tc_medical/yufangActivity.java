package com.calbedor.Tc_medical;

import android.os.Bundle;

public class yufangActivity extends baseactivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate returns, so the base onCreate still sees the earlier
		// listType.
		listType = 3;
	}
}
