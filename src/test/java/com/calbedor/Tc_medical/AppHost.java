package com.calbedor.Tc_medical;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import stubs.Backend;

/** The host's part of a start under Robolectric: its settings, the run from the splash, screens. */
public final class AppHost {

    public static void prepare() {
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl();
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The servers' stand-in, on a loopback port that this JVM's HTTP uses as its proxy. */
    public static Backend backend() throws java.io.IOException {
        Backend backend = Backend.create();
        backend.startAsProxy();
        return backend;
    }

    /** Runs the main looper until the activity started by {@code from} is of the given class. */
    public static Intent waitForStart(Class<? extends Activity> target) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = app.getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(target.getName())) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError(target.getSimpleName() + " was not started");
    }

    /** The activity of that class that the app asked to start, built and set up. */
    public static <T extends Activity> T started(Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, waitForStart(type)).setup().get();
    }

    /** Runs the main looper until {@code ok} holds, while the app's threads work: {@code tries} rounds of 10 ms at most. */
    public static void idleUntil(String what, int tries, BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < tries && !ok.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!ok.getAsBoolean()) throw new AssertionError("no " + what);
    }

    /** ECFSplash through its init to the tab host. */
    public static ActivityController<activityGroup> startToTabs() throws Exception {
        prepare();
        ActivityController<ECFSplash> splash = Robolectric.buildActivity(ECFSplash.class).setup();
        Intent tabs = waitForStart(activityGroup.class);
        splash.pause().stop().destroy();
        ActivityController<activityGroup> group = Robolectric.buildActivity(activityGroup.class, tabs).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return group;
    }

    public static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    public static void screenshot(View view, File file) throws Exception {
        int width = 480, height = 800;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
