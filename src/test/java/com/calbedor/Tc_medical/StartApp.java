package com.calbedor.Tc_medical;

import android.app.Activity;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: runs the app from ECFSplash to the tab host, prints each screen's texts, writes its PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        List<Activity> screens = new ArrayList<>();
        AppHost.startToTabs(screens);
        for (int i = 0; i < screens.size(); i++) {
            Activity screen = screens.get(i);
            View decor = screen.getWindow().getDecorView();
            File png = new File("target/screens", (i + 1) + "-" + screen.getClass().getSimpleName() + ".png");
            AppHost.screenshot(decor, png);
            StringBuilder texts = new StringBuilder();
            AppHost.texts(decor, texts);
            System.out.println("== " + screen.getClass().getSimpleName() + " (" + png + ")\n" + texts);
        }
    }
}
