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
		// Picks the first person (index 0) if none is chosen yet, before the recording dialog opens.
		activity.onPersonSelected(0);
		activity.voiceDialog.show();		
	}
}
