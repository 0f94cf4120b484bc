package com.calbedor.Tc_medical;

import android.view.View;

/**
 * 打开图片选择框
 * 
 */
final class OpenListClickListener implements View.OnClickListener 
{
	final TalkActivity activity;
	
	OpenListClickListener(TalkActivity activity)
	{
		this.activity=activity;
	}
			
	@Override
	public final void onClick(View v) 
	{
		// Picks the first person (index 0) if none is chosen yet, before the picture-source dialog opens.
		activity.onPersonSelected(0);
		// 显示图片来源对话框
		activity.picDialog.show();		
	}
}
