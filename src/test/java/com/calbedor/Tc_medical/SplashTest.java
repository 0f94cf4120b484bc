/*
 * Drives ECFSplash through its Robolectric lifecycle and checks the switcher images, the once-only
 * minute alarm, the dialogs for no network and for no SD card, and the device report posted on
 * every resume. Each test builds its own splash and sometimes a backend and keeps them in fields,
 * so that tearDown can stop both even when an assertion fails. waitFor and background are static
 * and are reused by the tab host and download tests.
 */
package com.calbedor.Tc_medical;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import stubs.Backend;

/** The start (besides StartTest's plain start) and the device report on resume. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ECFSplash> splash;
    private Backend backend;

    @After
    public void tearDown() {
        // Ends the activity lifecycle so its timers and threads stop before the next test.
        if (splash != null) splash.pause().stop().destroy();
        if (backend != null) backend.stop();
    }

    /** Idles the main looper until {@code done}, as long as eight seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The message and the 800 go to AppHost.idleUntil, which idles the looper until done
        // returns true or the limit is reached.
        AppHost.idleUntil("change in eight seconds", 800, done);
    }

    /**
     * Compares backgrounds by the drawable resource they were created from, since drawables
     * themselves can't be compared by value.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void switchersCycleAndTheMinuteAlarmIsSetOnce() throws Exception {
        AppHost.prepare();
        splash = Robolectric.buildActivity(ECFSplash.class).setup();
        View[] switchers = splash.get().splashImages;
        // Waits for the last of the six switchers to become current. At that point the first one
        // still shows current, and it then turns gray.
        waitFor(() -> background(switchers[5]) == R.drawable.ec_splash_switcher_icon_cur);
        assertEquals(R.drawable.ec_splash_switcher_icon_cur, background(switchers[0]));
        waitFor(() -> background(switchers[0]) == R.drawable.circle_light_gray);

        // A second splash is created and destroyed. The single alarm afterwards shows that the
        // repeating alarm is set only once across starts.
        Robolectric.buildActivity(ECFSplash.class).create().destroy();
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(60 * 1000, alarms.get(0).interval);
        Intent tick = shadowOf(alarms.get(0).operation).getSavedIntent();
        // The alarm's saved intent must resolve to TimerReceiver through the manifest.
        assertEquals(TimerReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(tick, 0).get(0).activityInfo.name);
    }

    @Test
    public void withoutNetworkTheErrorDialogExits() throws Exception {
        AppHost.prepare();
        // With no active network the splash shows its connection error dialog at once.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash = Robolectric.buildActivity(ECFSplash.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.net_connect_error), shadowOf(dialog).getMessage().toString());
        // The positive button ends the process with status 0, which ExitGuard catches and returns.
        assertEquals(Integer.valueOf(0), ExitGuard.exitStatus(() -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }));
    }

    @Test
    public void withoutSdCardTheInitDialogFinishesTheSplash() throws Exception {
        AppHost.prepare();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        splash = Robolectric.buildActivity(ECFSplash.class).setup();
        // The SD card check runs off the main thread, so the test polls for the dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.sdcard_error_title), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.sdcard_error), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().isFinishing());
        // Without a card no SD card path is configured.
        assertNull(com.calbedor.function.AppConfig.getSdcardPath());
    }

    @Test
    public void eachResumePostsTheDeviceReport() throws Exception {
        backend = AppHost.backend();
        AppHost.prepare();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A device id is only readable with READ_PHONE_STATE granted, so the permission is granted
        // first.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000017");
        splash = Robolectric.buildActivity(ECFSplash.class).setup();
        waitFor(() -> backend.update.reports.size() == 1);
        splash.pause().resume();
        // The second report after pause and resume shows that each resume posts, not only the
        // first start.
        waitFor(() -> backend.update.reports.size() == 2);
        Map<String, String> report = backend.update.reports.get(1);
        // The sign field is Base64 of the device id, the version and the package name, joined with
        // &.
        assertEquals("860000000000017&1.0&com.calbedor.Tc_medical", decode(report.get("sign")));
        assertEquals("0&1&-1", decode(report.get("js")));
    }

    private static String decode(String base64) {
        // Decodes with the platform default charset.
        return new String(Base64.decode(base64, Base64.DEFAULT));
    }
}
