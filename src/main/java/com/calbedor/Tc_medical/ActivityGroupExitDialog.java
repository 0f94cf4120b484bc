/*
 * Confirmation dialog whose positive action shuts the app down. On confirm it first deletes the
 * files under the configured picture cache directory, then asks the shared ActivityManager
 * instance to exit the app.
 */
package com.calbedor.Tc_medical;

import android.content.Context;

import com.calbedor.function.ActivityManager;
import com.calbedor.function.AppConfig;
import com.calbedor.function.ConfirmDialog;

import java.io.File;

import unnamed.FileUtils;

final class ActivityGroupExitDialog extends ConfirmDialog
{

    final activityGroup group;

    ActivityGroupExitDialog(activityGroup activitygroup, Context context, String title, String msg, String positiveText, String negativeText)
    {
        super(context, title, msg, positiveText, negativeText);
        group = activitygroup;
    }

    public final void onConfirm()
    {
        FileUtils.deleteFiles(new File(AppConfig.picCacheDir));
        ActivityManager.getInstance().exitApp();
    }
}
