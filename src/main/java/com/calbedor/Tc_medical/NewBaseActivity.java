/*
 * Base FragmentActivity shared by these screens. onCreate registers the activity with the
 * ActivityManager singleton, keeps itself as context and sets storage paths. initViews wires the
 * header buttons a layout may contain, so subclasses call it after setContentView. needsLoad
 * starts true and is set again by onNewIntent, so subclasses can reload once per delivered intent
 * in onResume. Resume and pause report device info and forward to ActivityHooks. The dialog
 * helpers use context, which onCreate sets.
 */
package com.calbedor.Tc_medical;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.calbedor.Tc_medical.thread.ExiaohuaAppRunOnceInit;
import com.calbedor.function.ActivityManager;
import com.calbedor.jtools.DeviceInfoReporter;

import unnamed.ActivityHooks;

public class NewBaseActivity extends FragmentActivity
{
    protected Context   context;
    /**
     * Subclasses clear this after loading (PersonInfo does so in onResume); onNewIntent sets it
     * again.
     */
    protected boolean   needsLoad  = true;
    protected ImageView leftButton, rightButton, backButton;

    /**
     * findViewById returns null when the current layout lacks an id, so each button is wired only
     * if present.
     */
    protected final void initViews()
    {
        this.backButton = (ImageView) findViewById(R.id.imageView_refresh);
        if (this.backButton != null)
        {
            this.backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new FinishClickListener(this));
        }
        this.leftButton = (ImageView) findViewById(R.id.imageView_left);
        this.rightButton = (ImageView) findViewById(R.id.imageView_right);
        if (this.leftButton != null)
        {
            this.leftButton.setOnClickListener(new ConsultMainClickListener(this));
        }
        if (this.rightButton != null)
        {
            this.rightButton.setOnClickListener(new ActivityGroupClickListener(this));
        }
    }

    protected final void updateButtonBackgrounds()
    {
        if (this.leftButton != null)
        {
            this.leftButton.setBackgroundResource(R.drawable.faq_pr);
        }
        if (this.rightButton != null)
        {
            this.rightButton.setBackgroundResource(R.drawable.syyy);
        }
    }

    /**
     * The application context lets the toast outlive this activity.
     */
    public final void showToast(String msg)
    {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds from this.context, which is only assigned in onCreate, so this must be called after
     * creation.
     */
    public final void showAlert(String msg)
    {
        String title = "提示";
        String confirmLabel = "确定";
        new AlertDialog.Builder(this.context).setTitle(title).setMessage(msg)
                .setPositiveButton(confirmLabel, new DismissDialogListener(this)).create()
                .show();
    }

    /**
     * The cancel label pairs with noListener as the negative button, and the confirm label with
     * yesListener as the positive one.
     */
    public final void showConfirmDialog(String msg, String confirmLabel, String cancelLabel, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener)
    {
        String title = "提示";
        new AlertDialog.Builder(this.context).setTitle(title).setMessage(msg)
                .setNegativeButton(cancelLabel, noListener)
                .setPositiveButton(confirmLabel, yesListener)
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, but still before any setContentView, which subclasses call
        // only once this returns.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityManager.getInstance().addActivity(this);
        this.context = this;
        // Runs on every activity creation, not just the first.
        ExiaohuaAppRunOnceInit.initStoragePaths();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls, such as PersonInfo reading extras,
        // see the new one.
        this.setIntent(intent);
        this.needsLoad = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
        DeviceInfoReporter.sendDeviceInfo(this);
        ActivityHooks.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ActivityHooks.onPause(this);
    }
}
