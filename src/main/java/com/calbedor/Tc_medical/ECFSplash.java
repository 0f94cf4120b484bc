/*
 * Shows a splash screen with six indicator images, starts background work and decides whether the
 * app can go on. onCreate sets process-wide debug and package flags, lays out the indicators,
 * starts splashWorker and schedules a broadcast alarm that repeats every minute. Each onResume
 * reports device info and then checks the network. With no network it shows an error dialog whose
 * button is handled by ExitDialogListener. Otherwise it starts ExiaohuaAppRunOnceInit once on its
 * own thread, giving it splashHandler. The running and canExit flags are shared with code outside
 * these methods.
 */
package com.calbedor.Tc_medical;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.calbedor.Tc_medical.thread.ExiaohuaAppRunOnceInit;
import com.calbedor.jtools.DeviceInfoReporter;

import unnamed.ActivityHooks;
import unnamed.AppInfo;
import unnamed.DebugFlags;
import unnamed.HttpUtils;
import unnamed.Logger;
import unnamed.WindowStyle;
import unnamed.WindowStyler;

public class ECFSplash extends Activity
{
    public Handler timeoutHandler = new SplashSwitcherHandler(this);
    /**
     * Set to false in onDestroy; nothing shown here reads it.
     */
    boolean          running     = true;
    /**
     * Cleared when the back key is pressed.
     */
    boolean          canExit     = true;
    ImageView[]      splashImages;
    int              splashCount = 6;

    /**
     * Needs splashImages filled by onCreate first, or the loop throws NullPointerException. The
     * array is sized from splashCount, so the bound matches its length.
     */
    public final void resetImages()
    {
        for (int i = 0; i < this.splashCount; i++)
        {
            this.splashImages[i].setBackgroundResource(R.drawable.circle_light_gray);
        }
    }

    private final int                  stateIdle       = 1;
    private final int                  stateLoading    = 2;
    private final int                  stateDone       = 3;
    AlertDialog                        alertDialog     = null;
    private boolean                    dialogShown     = false;
    private boolean                    loadStarted     = false;
    private ExiaohuaAppRunOnceInit     runOnceInit;
    private Handler                    splashHandler   = new SplashHandler(this);
    /**
     * Built with the activity and started once in onCreate. A Thread can be started only once, so
     * a second start on the same instance would throw.
     */
    private Thread splashWorker = new SplashThread(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The static flags are set before super.onCreate, so anything reading them during creation
        // already sees the app config.
        Logger.debugEnabled = AppConfig.debugEnabled;
        AppInfo.packageName = this.getClass().getPackage().getName();
        DebugFlags.enabled = AppConfig.debugEnabled;

        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        ActivityHooks.prepare(this);
        ActivityHooks.register(this);

        WindowStyler.apply(this, WindowStyle.NotificationBar);

        this.setContentView(R.layout.splash);
        // Six slots, matching splashCount and the six lookups below.
        this.splashImages = new ImageView[this.splashCount];
        this.splashImages[0] = (ImageView) findViewById(R.id.splash1);
        this.splashImages[1] = (ImageView) findViewById(R.id.splash2);
        this.splashImages[2] = (ImageView) findViewById(R.id.splash3);
        this.splashImages[3] = (ImageView) findViewById(R.id.splash4);
        this.splashImages[4] = (ImageView) findViewById(R.id.splash5);
        this.splashImages[5] = (ImageView) findViewById(R.id.splash6);

        this.splashWorker.start();

        Intent intent = new Intent("com.calbedor.Tc_medical.TimerReceiver");

        // A matching intent gives a matching PendingIntent, so the cancel below clears any alarm
        // an earlier onCreate scheduled before the new one is set.
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);
        long firstime = SystemClock.elapsedRealtime();
        AlarmManager am = (AlarmManager) getSystemService(Service.ALARM_SERVICE);
        am.cancel(sender);
        // The first broadcast fires at once, because the start time is now, then every 60,000 ms,
        // and it can wake the device.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime, 1 * 60 * 1000, sender);// 每分钟发送一次
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        this.running = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // The key is still passed to super below, so the default back behaviour runs after
                // the flag is cleared.
                this.canExit = false;
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        DeviceInfoReporter.sendDeviceInfo(this);

        if (!HttpUtils.isNetworkAvailable(this))
        {
            this.dialogShown = true;
            new AlertDialog.Builder(this).setTitle(R.string.loading_error)
                    .setMessage(R.string.net_connect_error).setPositiveButton(R.string.go_on,
                            new ExitDialogListener(this)).create().show();
        } else
        {
            // onResume runs on every return to the screen; the null check makes the init thread
            // start at most once per activity instance. If the network was down, it is started on
            // a later resume.
            if (this.runOnceInit == null)
            {
                this.runOnceInit = new ExiaohuaAppRunOnceInit(ECFSplash.this, this.splashHandler);
                new Thread(this.runOnceInit).start();
            }
        }
    }

}
