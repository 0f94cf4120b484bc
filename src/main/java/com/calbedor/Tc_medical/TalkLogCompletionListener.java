/*
 * When playback finishes, it releases the activity's MediaPlayer and sets the field to null so the
 * released player is not used again, then closes the playback dialog.
 */
package com.calbedor.Tc_medical;

import android.media.MediaPlayer;

final class TalkLogCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

    final TalkLogActivity activity;

    TalkLogCompletionListener(TalkLogActivity talklogactivity)
    {
        super();
        activity = talklogactivity;
    }

    public final void onCompletion(MediaPlayer mediaplayer)
    {
        activity.player.release();
        activity.player = null;
        activity.confirmDialog.dismiss();
    }
}
