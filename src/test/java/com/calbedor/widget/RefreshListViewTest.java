/*
 * Drives a PullToRefreshListView placed in a bare Activity using synthetic touch events. After
 * layout, the header row at position 0 sits scrolled off. A 20 px pull shows it with the pull
 * label and arrow, and letting go hides it with no refresh. A 300 px pull switches to the release
 * label, and the up event calls the listener once and shows the refreshing label with progress.
 * onRefreshComplete() restores the pull label, hides progress and resets the arrow image. A click
 * on the header then starts a second refresh.
 */
package com.calbedor.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.Tc_medical.R;
import com.calbedor.widget.RefreshListView.OnRefreshListener;
import com.calbedor.widget.RefreshListView.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {
    /**
     * Counts onRefresh calls from the anonymous listener; each test instance starts at zero.
     */
    private int refreshes;

    /** A drag down past the header goes pull → release → refreshing and tells the listener. */
    @Test
    public void pullReleaseRefresh() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(host, null);
        String[] rows = new String[40];
        for (int i = 0; i < rows.length; i++) rows[i] = "row " + i;
        list.setAdapter(new ArrayAdapter<String>(host, android.R.layout.simple_list_item_1, rows));
        list.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh() {
                refreshes++;
            }
        });
        host.setContentView(list);
        // Runs layout and posted work so the header's initial hidden position can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = (TextView) list.findViewById(Ids.headerTitle);
        View arrow = list.findViewById(Ids.headerArrow);
        View progress = list.findViewById(Ids.headerProgress);
        // Position 0 is the header row, so 1 here means the list starts with the header scrolled
        // out of view.
        assertEquals(1, list.getFirstVisiblePosition());

        // a short pull shows the header; let go there, it hides again without a refresh
        pull(list, 20);
        assertEquals(0, list.getFirstVisiblePosition());
        assertEquals(host.getString(StringRes.pullToRefreshLabel), title.getText().toString());
        assertEquals(View.VISIBLE, arrow.getVisibility());
        touch(list, MotionEvent.ACTION_UP, 120);
        // The hide after a short pull is only seen once the main looper has run, hence the idle
        // before checking position 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getFirstVisiblePosition());

        // MOVEs from 105 to 400 in 5 px steps, sixty in all, which is far enough for the release
        // label.
        pull(list, 300);
        assertEquals(host.getString(StringRes.releaseToRefreshLabel), title.getText().toString());
        assertEquals(0, refreshes);
        // No idle follows, so the refresh and the label change are expected to happen while the UP
        // is handled.
        touch(list, MotionEvent.ACTION_UP, 400);
        assertEquals(1, refreshes);
        assertEquals(host.getString(StringRes.refreshingLabel), title.getText().toString());
        assertEquals(View.VISIBLE, progress.getVisibility());

        list.onRefreshComplete();
        assertEquals(host.getString(StringRes.pullToRefreshLabel), title.getText().toString());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(R.drawable.ic_pulltorefresh_arrow, shadowOf(((ImageView) arrow).getDrawable()).getCreatedFromResId());
        ((View) title.getParent().getParent()).performClick();
        assertEquals(2, refreshes);
        assertEquals(host.getString(StringRes.refreshingLabel), title.getText().toString());
    }

    /**
     * Sends no UP, so callers can assert the mid-drag state before releasing.
     */
    private static void pull(View v, int by) {
        touch(v, MotionEvent.ACTION_DOWN, 100);
        // y runs up to 100 + by inclusive, so the last MOVE lands exactly by pixels below the
        // DOWN.
        for (int y = 105; y <= 100 + by; y += 5) touch(v, MotionEvent.ACTION_MOVE, y);
    }

    private static void touch(View v, int action, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, x stays at 50, and no meta keys are held;
        // recycle() returns the event to the pool after dispatch.
        MotionEvent e = MotionEvent.obtain(now, now, action, 50, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
