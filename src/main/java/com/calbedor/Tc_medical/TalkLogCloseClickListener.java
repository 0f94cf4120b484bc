/*
 * Close button of the playback dialog. It stops the current playback through the activity, then
 * dismisses the activity's confirmDialog.
 */
package com.calbedor.Tc_medical;

import android.view.View;

final class TalkLogCloseClickListener
    implements android.view.View.OnClickListener
{

    final TalkLogActivity activity;

    TalkLogCloseClickListener(TalkLogActivity talklogactivity)
    {
        super();
        activity = talklogactivity;
    }

    public final void onClick(View view)
    {
        activity.stopPlaying();
        activity.confirmDialog.dismiss();
    }
}
