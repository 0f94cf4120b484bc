/*
 * Routes the splash screen once its startup checks report back. Code 0 opens activityGroup and
 * finishes the splash. Codes 2 and 1 show an alert built from the sdcard_error or network_error
 * strings, whose OK button uses DialogFinishListener. Other codes do nothing.
 */
package com.calbedor.Tc_medical;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler
{

    final ECFSplash splash;

    SplashHandler(ECFSplash epfsplash)
    {
        super();
        splash = epfsplash;
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // Messages that arrive before canExit is set are dropped, not queued.
        if(!splash.canExit)
            return;
        switch(message.what)
        {
        default:
            break;

        case 0:
            Intent intent = new Intent(splash, activityGroup.class);
            splash.startActivity(intent);
            splash.finish();
            break;

        case 2:
            (new android.app.AlertDialog.Builder(splash)).setTitle(R.string.sdcard_error_title).setMessage(R.string.sdcard_error).setPositiveButton(R.string.ok, new DialogFinishListener(this)).create().show();
            break;

        case 1:
            (new android.app.AlertDialog.Builder(splash)).setTitle(R.string.network_error_title).setMessage(R.string.network_error).setPositiveButton(R.string.ok, new DialogFinishListener(this)).create().show();
            break;
        }
    }
}
