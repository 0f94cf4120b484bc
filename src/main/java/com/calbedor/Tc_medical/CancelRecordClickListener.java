/*
 * Cancels an in-progress voice recording without sending it. It cancels and clears the record
 * timer, resets duration to 0, stops the recorder, deletes the recorded file and closes the
 * recording dialog.
 */
package com.calbedor.Tc_medical;

import android.view.View;

import unnamed.FileUtils;

/**
 * 取消录制
 * 
 */
final class CancelRecordClickListener implements View.OnClickListener 
{
	final TalkActivity activity;
	
	CancelRecordClickListener(TalkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
    	//结束录音
    	if (activity.recordTimer != null) 
    	{
    		activity.recordTimer.cancel();
    	}
    	// The field is cleared even when it was already null, so later code that checks it finds
    	// no running timer.
    	activity.recordTimer=null;
    	activity.duration=0;
		activity.stopRecording();
		// 删除相关的录音
		FileUtils.deleteFile(activity.recordingPath);
		activity.voiceDialog.dismiss();
		activity.voiceHint.setText("录音录音设备准备完毕");
	}
}
