/*
 * Article list screen that sets listType to 2 after the base onCreate has run.
 */
package com.calbedor.Tc_medical;

import android.os.Bundle;

public class baodianActivity extends baseactivity
{
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		listType = 2;
	}
}
