/*
 * Caps a voice recording at 60 s. Each tick stores the elapsed time in the activity's duration and
 * shows the seconds left. At the limit it stops the recorder, sends the file as type 7 with
 * duration set to the full limit, and closes the dialog.
 */
package com.calbedor.Tc_medical;

import android.os.CountDownTimer;

/**
 * 录音计时器
 */
final class RecordTimer extends CountDownTimer
{	
	final TalkActivity activity;
	
	//录音时长限制(毫秒)
	long recordLimitMs=1000*60;
	
	public RecordTimer(TalkActivity activity) 
	{
		super(1000*60,1000);
		this.activity=activity;
	}
	
	@Override
	public final void onFinish() 
	{
		activity.voiceHint.setText("录音录音设备准备完毕");
		activity.stopRecording();
		if (activity.recordingPath != null) 
		{
			activity.duration=recordLimitMs;
			activity.sendMessage(activity.recordingPath,7);
		}
		activity.voiceDialog.dismiss();
	}
	
	/**
	 * Elapsed time is the limit minus the time remaining: 45000 ms left means 15000 ms recorded.
	 */
	@Override
	public final void onTick(long millisUntilFinished) 
	{
		//计算实际录音的时长
		activity.duration=recordLimitMs-millisUntilFinished;
		activity.voiceHint.setText("正在录音("+(millisUntilFinished/1000)+")...");
	}		
}
