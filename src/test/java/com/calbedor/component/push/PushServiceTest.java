package com.calbedor.component.push;

import static com.calbedor.Tc_medical.SplashTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import com.calbedor.Tc_medical.AppHost;
import com.calbedor.Tc_medical.ECFSplash;
import com.calbedor.component.dao.DatabaseHelper;

import stubs.Backend;

/** PushService polls, stores and shows each titled message, ignores untitled answers, opens the app on a tap, stops. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    @Test
    public void storesAndShowsTitledMessagesUntilStopped() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Backend backend = AppHost.backend();
        // Set before create() so the service picks up this URL and the 100 ms interval; the short
        // interval makes three polls arrive quickly.
        PushConfig.serverUrl = "http://push.example/push.aspx";
        PushConfig.pollIntervalMs = 100;
        // First argument is the title, second the content; they are checked later as ticker text
        // and as the row's third column.
        backend.push.queue("春季养生", "早睡早起");
        ServiceController<PushService> service = Robolectric.buildService(PushService.class).create();
        try {
            // Waiting for three polls rather than one means the single-row and single-notification
            // checks below also cover the polls that follow the first.
            waitFor(() -> backend.push.polls.size() >= 3);
            assertEquals("com.calbedor.Tc_medical", backend.push.polls.get(0).get("pack"));
            // Reads the app's own push table through DatabaseHelper; with the columns _id, title,
            // content, getString(2) is the content and getInt(0) the row id.
            Cursor rows = new DatabaseHelper(app).getReadableDatabase()
                    .query("push", new String[] {"_id", "title", "content"}, null, null, null, null, null);
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("早睡早起", rows.getString(2));
            ShadowNotificationManager notes =
                    shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
            assertEquals(1, notes.size());
            // The notification is looked up by the stored row's _id, so this also checks that the
            // row id serves as the notification id.
            assertEquals("春季养生", notes.getNotification(rows.getInt(0)).tickerText);
            // a tap opens the app
            assertEquals(ECFSplash.class.getName(), shadowOf(notes.getNotification(rows.getInt(0)).contentIntent)
                    .getSavedIntent().getComponent().getClassName());
            rows.close();
        } finally {
            // In finally so the service is destroyed even when an assertion above fails.
            service.destroy();
        }
        // The first 300 ms lets any poll already under way finish. The two counts taken 300 ms
        // apart (three poll intervals) must then match, which shows polling stopped with
        // destroy().
        Thread.sleep(300);
        int polls = backend.push.polls.size();
        Thread.sleep(300);
        assertEquals(polls, backend.push.polls.size());
        backend.stop();
    }
}
