package com.calbedor.Tc_medical;

import android.view.View;
import android.widget.AdapterView;

/**
 * 科室分类显示
 * 
 */
final class FilterSelectedListener implements AdapterView.OnItemSelectedListener 
{
	final TalkActivity activity;
	
	FilterSelectedListener(TalkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	{
		// The spinner position goes straight through as the department index.
		activity.onPersonSelected(position);
	}

	/**
	 * When nothing is selected, the current department stays as it is.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> arg0) 
	{
	
	}
}
