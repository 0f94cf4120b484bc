/*
 * Stop button in the playback dialog: stops playback and dismisses the dialog before the clip
 * ends.
 */
package com.calbedor.Tc_medical;

import android.view.View;

/**
 * 停止播放
 * 
 */
final class StopPlaybackClickListener implements View.OnClickListener 
{
	final TalkActivity activity;
	
	StopPlaybackClickListener(TalkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		//停止播放
		activity.stopPlaying();
		activity.confirmDialog.dismiss();
	}
}
