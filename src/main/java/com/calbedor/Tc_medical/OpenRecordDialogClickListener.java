package com.calbedor.Tc_medical;

import android.view.View;

/**
 * 弹出录音框
 * 
 */
final class OpenRecordDialogClickListener implements View.OnClickListener 
{
	final TalkActivity activity;
	
	OpenRecordDialogClickListener(TalkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		// Reset the department selection to index 0 before the recording dialog opens.
		activity.selectDepartment(0);
		activity.voiceDialog.show();		
	}
}
