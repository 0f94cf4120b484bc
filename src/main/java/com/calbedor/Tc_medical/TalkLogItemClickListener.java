/*
 * Starts playback when a voice row, one with restype 7, is tapped in the talk log; other rows do
 * nothing.
 */
package com.calbedor.Tc_medical;

import android.view.View;
import android.widget.AdapterView;

import unnamed.ValueUtils;

final class TalkLogItemClickListener implements AdapterView.OnItemClickListener
{
	final TalkLogActivity activity;
	
	TalkLogItemClickListener(TalkLogActivity talklogactivity)
	{
		activity = talklogactivity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
	{
		int resType = ValueUtils.toInteger(activity.records.get(position).get("restype"));
		String content = activity.records.get(position).get("content").toString();
		if(resType == 7)
		{
			activity.confirmDialog.show();
			// startPlaying must run first, because the timer's length is then read from
			// activity.player.getDuration(), so the player has to exist by that point.
			activity.startPlaying(content);
			activity.playbackTimer = new TalkLogCountDownTimer(activity, activity.player.getDuration());
			activity.playbackTimer.start();
		}
	}
}
