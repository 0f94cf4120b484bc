/*
 * Runs the whole start in native graphics mode. It shows the splash, waits for the tab host
 * intent, builds the tab host and waits until the first news page has its rows and visible
 * pictures. For each screen it writes a PNG and prints its texts. It asserts nothing beyond the
 * waits, so it fails only when a wait runs out or a screen can't be drawn.
 */
package com.calbedor.Tc_medical;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the server stand-in, then the app from ECFSplash to the tab host and its first
 * news page, prints each screen's texts and writes its PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.backend();
        AppHost.prepare();
        ActivityController<ECFSplash> splash = Robolectric.buildActivity(ECFSplash.class).setup();
        show(splash.get(), 1);
        // Returns the intent the splash starts for the tab host, so the group gets the same
        // extras.
        Intent tabs = AppHost.waitForStart(activityGroup.class);
        // The splash is torn down before the group is built, so only one activity runs at a time.
        splash.pause().stop().destroy();
        activityGroup group = Robolectric.buildActivity(activityGroup.class, tabs).setup().get();
        baseactivity news = (baseactivity) group.getLocalActivityManager().getCurrentActivity();
        NewsTest.await("the first news page", () -> news.adapter != null && news.adapter.getCount() > 0);
        // Only rows that are laid out, up to the list's child count, are checked for a shown
        // picture.
        NewsTest.await("its pictures", () -> IntStream.range(0, news.adapter.getCount())
                .limit(news.listView.getChildCount()).allMatch(row -> NewsTest.pictureShown(news, row)));
        show(group, 2);
    }

    private static void show(Activity screen, int index) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // For example the index 2 and the class activityGroup give
        // target/screens/2-activityGroup.png.
        File png = new File("target/screens", index + "-" + screen.getClass().getSimpleName() + ".png");
        AppHost.screenshot(decor, png);
        StringBuilder texts = new StringBuilder();
        AppHost.texts(decor, texts);
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + png + ")\n" + texts);
    }
}
