/*
 * Playback countdown that ticks once a second over the given duration. Each tick shows the whole
 * seconds left, found by integer division, in the activity's title. On finish it stops playback
 * and closes the dialog.
 */
package com.calbedor.Tc_medical;

import android.os.CountDownTimer;

final class TalkLogCountDownTimer extends CountDownTimer
{

    final TalkLogActivity activity;

    public TalkLogCountDownTimer(TalkLogActivity talklogactivity, long durationMs)
    {
        super(durationMs, 1000L);
        activity = talklogactivity;
    }

    public final void onFinish()
    {
        activity.titleText.setText("\u6B63\u5728\u64AD\u653E");
        activity.stopPlaying();
        activity.confirmDialog.dismiss();
    }

    public final void onTick(long millisUntilFinished)
    {
        activity.titleText.setText((new StringBuilder("\u6B63\u5728\u64AD\u653E-")).append(millisUntilFinished / 1000L).append("\u79D2").toString());
    }
}
