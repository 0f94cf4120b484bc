/*
 * One button toggles recording. The first press records to a new AMR file in the cache directory,
 * named after the current time, and starts a 60 s RecordTimer. The next press cancels the timer,
 * stops the recorder, sends the file as a type 7 message, zeroes duration and closes the dialog.
 */
package com.calbedor.Tc_medical;

import android.view.View;

/**
 * 录音控制
 * 
 */
final class RecordToggleClickListener implements View.OnClickListener 
{
	final TalkActivity activity;
	
	RecordToggleClickListener(TalkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		// 未在录音时开始录音
		if (!activity.recording)
		{
			activity.recording = true;
			activity.voiceCancelButton.setImageResource(R.drawable.dialog_record_stop_image);
			// 用系统时间作为文件名
			activity.recordingPath = AppConfig.cacheDir + "AMR"
					+ System.currentTimeMillis() + ".amr";
			activity.voiceHint.setText("录音开始...");
			activity.startRecording(activity.recordingPath);
			activity.recordTimer=new RecordTimer(activity);
			activity.recordTimer.start();
		} 
		else 
		{
			// 结束录音
			if (activity.recordTimer != null) 
			{
				activity.recordTimer.cancel();
			}
			activity.recordTimer = null;
			activity.voiceHint.setText("录音录音设备准备完毕");
			activity.stopRecording();
			// 有录音文件路径
			if (activity.recordingPath != null) 
			{
				// 发送文件的路径
				activity.sendMessage(activity.recordingPath,
						7);
				activity.duration = 0;
			}
			activity.voiceDialog.dismiss();
		}		
	}
}
