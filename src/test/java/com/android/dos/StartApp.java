/*
 * Runs the app against a local backend and prints the screen it reaches. The backend is a static
 * field so the static class hooks can reach it: it is started on its default port before the run
 * and stopped after it, so the app's first requests have a server to answer them. The run reads
 * the launcher activity from the launch intent of the package and drives it through setup. It then
 * gives the main looper time to deliver the responses, and dumps the visible non-empty texts of
 * the activity's window.
 */
package com.android.dos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: starts the app as Android would (the manifest's Application, then
 * its launcher activity) and prints what the screen shows. Not a test: surefire runs it only when
 * named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final BackendServer backend = new BackendServer();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        System.out.println("Application: " + context.getClass().getName());
        // The launch intent names the manifest's launcher activity; its class name is loaded and
        // checked to be an Activity before Robolectric builds it with that same intent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() carries the activity through create, start and resume and makes it visible, so
        // its first requests go out here.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Twenty rounds of a 100 ms sleep give about two seconds of real time; the sleep lets
        // responses arrive off the main thread, and each idle runs the callbacks they posted.
        for (int i = 0; i < 20; i++) {   // let the first requests come back
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Walks the tree depth first in child order. The indent is passed on unchanged, so every line
     * gets the same prefix.
     */
    private static void print(View view, String indent) {
        // An invisible or gone view hides its whole subtree, so none of its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
