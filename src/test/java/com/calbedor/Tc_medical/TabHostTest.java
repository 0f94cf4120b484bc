/*
 * Checks the tab host against a server reporting version 1 or version 2. The first test goes
 * through every tab, the search button, the menu popup, the quiet update check and the exit that
 * clears the picture cache. The second test accepts the upgrade and checks the installer intent
 * and the downloaded APK. The dialog helper finds a shown dialog by its AlertDialog title or by
 * the explain text of a ConfirmDialog.
 */
package com.calbedor.Tc_medical;

import static com.calbedor.Tc_medical.SplashTest.background;
import static com.calbedor.Tc_medical.SplashTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import stubs.Backend;

import unnamed.StoragePaths;

/** The tab host and the update check at its start (the tab host test meets a server with no newer version). */
@RunWith(RobolectricTestRunner.class)
public class TabHostTest {
    /**
     * The shadow application records started activities, so getNextStartedActivity can read them
     * in order.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private Backend backend;

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /** The shown dialog whose title (or ConfirmDialog text) is {@code text}, else null. */
    static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.componment_explain_content);
            // A dialog matches either as an AlertDialog with this title or through the
            // componment_explain_content view; dialogs with neither are skipped.
            if (d instanceof AlertDialog && text.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))
                    || content != null && text.contentEquals(content.getText())) return d;
        }
        return null;
    }

    @Test
    public void tabsSearchMenuAndBackWithNoNewerVersion() throws Exception {
        backend = AppHost.backend();
        // Version 1 is the app's own version, so the check finds nothing newer and shows no
        // upgrade dialog.
        backend.update.version = 1;
        activityGroup group = AppHost.startToTabs().get();
        LinearLayout[] tabs = {group.tabBaodian, group.tabYufang, group.tabNannv, group.tabPerson, group.tabMedical};
        Class<?>[] screens = {baodianActivity.class, yufangActivity.class, nannvActivity.class,
                PersonActivity.class, Tc_medicalActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            // The previous tab is read before the click, because the click changes currentTab.
            LinearLayout previous = group.tabLayouts.get(group.currentTab);
            tabs[i].performClick();
            Activity shown = group.getLocalActivityManager().getCurrentActivity();
            assertEquals(screens[i], shown.getClass());
            assertSame(shown.getWindow().getDecorView(), group.contentLayout.getChildAt(0));
            assertEquals(R.drawable.shape_bottom_tab_selected, background(tabs[i]));
            // The tab that was left has its background reset to a transparent color.
            assertEquals(Color.TRANSPARENT, ((ColorDrawable) previous.getBackground()).getColor());
        }

        group.findViewById(R.id.app_header_search).performClick();
        assertEquals(consultmain.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        group.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(group.optionsPopup.isShowing());
        AdapterView<?> menu = (AdapterView<?>) ((ViewGroup) group.optionsPopup.getContentView()).getChildAt(0);
        // Menu item 1 opens the about dialog, whose WebView loads help.html from the assets. Item
        // 0 starts a share chooser, and item 2 exits with status 0.
        menu.performItemClick(null, 1, 0);
        WebView help = (WebView) shadowOf((AlertDialog) dialog("关于")).getView();
        assertEquals("file:///android_asset/html/help.html", shadowOf(help).getLastLoadedUrl());
        // Opening the asset throws if help.html is not in the APK assets.
        group.getAssets().open("html/help.html").close();
        menu.performItemClick(null, 0, 0);
        Intent chooser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(Integer.valueOf(0), ExitGuard.exitStatus(() -> menu.performItemClick(null, 2, 0)));

        waitFor(() -> backend.update.checks.size() == 1);
        // The check sends the installed version as ver.
        assertEquals("1", backend.update.checks.get(0).get("ver"));
        assertNull(dialog("升级提示"));

        File cached = new File(com.calbedor.function.AppConfig.picCacheDir, "p.png");
        // A file is put in the picture cache, so that emptying the folder on exit can be checked.
        Files.write(cached.toPath(), new byte[] {1});
        group.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = dialog("您确定要退出中医健康指南吗？");
        assertEquals(Integer.valueOf(0), ExitGuard.exitStatus(() -> exit.findViewById(R.id.btn_confirm_bargain).performClick()));
        // Confirming the exit leaves the picture cache directory empty.
        assertEquals(0, cached.getParentFile().list().length);
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        backend = AppHost.backend();
        // Version 2 is newer than the installed version, so the check shows the upgrade dialog
        // with the server's description.
        backend.update.version = 2;
        backend.update.description = "修复了问题";
        AppHost.startToTabs();
        waitFor(() -> dialog("升级提示") != null);
        AlertDialog upgrade = (AlertDialog) dialog("升级提示");
        assertEquals("修复了问题", shadowOf(upgrade).getMessage().toString());
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // The download runs in the background, and the install activity starts only when it ends,
        // after the progress dialog is dismissed.
        waitFor(() -> app.peekNextStartedActivity() != null);
        assertFalse(progress.isShowing());
        Intent install = app.getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The APK is saved in StoragePaths.saveDir as Tc_medical_2.apk, and its bytes must match
        // what the backend served.
        assertEquals(new File(StoragePaths.saveDir, "Tc_medical_2.apk"), apk);
        assertArrayEquals(backend.update.files.get("Tc_medical_2.apk"), Files.readAllBytes(apk.toPath()));
    }
}
