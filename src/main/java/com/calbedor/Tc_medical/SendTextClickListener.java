/*
 * Sends the input box text as a text message and clears the box; empty input only shows a warning.
 * onPersonSelected(0) runs first, as for the other send buttons.
 */
package com.calbedor.Tc_medical;

import android.view.View;

/**
 * 发送文本
 * 
 */
final class SendTextClickListener implements View.OnClickListener 
{
	final TalkActivity activity;
	
	SendTextClickListener(TalkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		activity.onPersonSelected(0);
		String inputValue=activity.statusText.getText().toString();
		if(inputValue.length()==0)
		{
			activity.showToast("内容不能为空！");	
		}
		else
		{
			activity.sendMessage(inputValue,TalkActivity.TEXT_TYPE);	
			activity.statusText.setText("");
		}
	}
}
