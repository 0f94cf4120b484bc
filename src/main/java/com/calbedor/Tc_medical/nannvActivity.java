package com.calbedor.Tc_medical;

import android.os.Bundle;

public class nannvActivity extends baseactivity {
	@Override
	public void onCreate(Bundle paramBundle){
		super.onCreate(paramBundle);
	    // This is set after super.onCreate, so anything the base onCreate does with listType still
	    // sees the earlier value.
	    listType = 4;	    
	}
}
