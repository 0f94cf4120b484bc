/*
 * When playback completes, releases the activity's player and dismisses the playback confirm
 * dialog.
 */
package com.calbedor.Tc_medical;

import android.media.MediaPlayer;

/**
 * 播放完毕
 * 
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
	final TalkActivity activity;
	
	PlaybackCompletionListener(TalkActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mp) 
	{
		activity.player.release();
		activity.confirmDialog.dismiss();
	}
}
