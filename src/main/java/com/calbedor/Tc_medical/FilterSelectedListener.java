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
		// The person chosen in the spinner replaces the one picked so far (the spinner's own first
		// selection, or the send buttons' default of the first person).
		activity.personId = null;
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
