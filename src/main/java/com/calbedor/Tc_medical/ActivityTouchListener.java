package com.calbedor.Tc_medical;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the WebView's touches to the activity's gesture detector, so flings and taps on the article
 * reach it too.
 */
final class ActivityTouchListener implements View.OnTouchListener
{

    final detailsActivity activity;

    ActivityTouchListener(detailsActivity detailsactivity)
    {
        super();
        activity = detailsactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return activity.gestureDetector.onTouchEvent(motionevent);
    }
}
