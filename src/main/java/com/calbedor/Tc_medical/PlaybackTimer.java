/*
 * Countdown over a clip's duration that ticks once a second and shows the seconds left in the
 * confirm text. When it ends, it stops playback and closes the dialog.
 */
package com.calbedor.Tc_medical;

import android.os.CountDownTimer;

/**
 * 播放录音计时器
 */
final class PlaybackTimer extends CountDownTimer
{
	final TalkActivity activity;
	
	public PlaybackTimer(TalkActivity activity,long duration) 
	{
		super(duration,1000);
		this.activity=activity;
	}
	
	@Override
	public final void onFinish() 
	{
		activity.confirmText.setText("正在播放");
		activity.stopPlaying();
		activity.confirmDialog.dismiss();
	}
	
	@Override
	public final void onTick(long millisUntilFinished) 
	{
		// Integer division truncates, so 4500 ms left shows 4 seconds.
		activity.confirmText.setText("正在播放-"+millisUntilFinished/1000+"秒");
	}		
}
