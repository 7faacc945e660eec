/*
 * main starts the server and runs the nested Launch test through JUnitCore. JUnit builds the test
 * object itself, so the server host is passed in a system property. Launch follows the screen
 * hand-offs for about four seconds, then prints the visible view tree and saves screenshots of the
 * screen and of any dialog still showing. Failures are printed, and the exit code reports the
 * result.
 */
package com.sybetra.gpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybetra.gpay.injection.modules.ApplicationModule;
import com.sybetra.stubs.machines.StandInMachines;
import com.sybetra.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: starts the server stand-in, stores its host as the app's server
 * setting, puts the machine stand-in's machines in range and launches the launcher activity with the
 * real application class under Robolectric, as Android would; prints the screen's view tree and
 * writes a screenshot to target/start.png.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        // A non-numeric first argument throws NumberFormatException before anything is started.
        StandInServer server = StandInServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("gpay.serverHost", server.getHost());
        // Request.aClass runs only Launch's tests, and the RobolectricTestRunner named on Launch
        // sets up the Android environment for them.
        org.junit.runner.Result result = new JUnitCore().run(Request.aClass(Launch.class));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // System.exit ends the JVM, so the server is stopped first. The exit code is 0 when the
        // test passed and 1 when it failed.
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // commit writes synchronously, so the host is stored before the launcher activity is
            // built below.
            app.getSharedPreferences(ApplicationModule.APP_PREFS, Context.MODE_PRIVATE).edit()
                    .putString("key_server_host", System.getProperty("gpay.serverHost")).commit();
            AppRun.grantPermissions(app);
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            StandInMachines.putInRange();

            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcherClass =
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start, post-create, resume and visible, as
            // a real launch does.
            Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
            Intent next;
            // The launcher may hand on to the next screen: follow it, as Android would.
            for (int step = 0; step < 20; step++) {
                // Twenty rounds of 200 ms give background work about four seconds to post results;
                // idle then runs the tasks queued on the main looper.
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idle();
                // Each started intent becomes the current activity, and earlier ones stay alive.
                // After the loop, activity is the last screen started.
                while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                    activity = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                            next).setup().get();
                }
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getName());
            print(root, "");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
            screenshot(root, "target/start.png");
            if (dialog != null && dialog.isShowing()) {
                screenshot(dialog.getWindow().getDecorView(), "target/start-dialog.png");
            }
        }

        private static void print(View view, String indent) {
            // An invisible or gone view is skipped together with its whole subtree, so only what
            // can be seen is listed.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // A view without an id has View.NO_ID, which is -1 and fails the test; an id of 0 is
            // skipped too.
            String id = view.getId() > 0 ? " #" + idName(view) : "";
            // For example, a visible Button with id loginButton and text Log in prints as: Button
            // #loginButton "Log in", indented two more spaces per level.
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }

        private static String idName(View view) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                return String.valueOf(view.getId());
            }
        }

        private static void screenshot(View view, String file) throws Exception {
            // The bitmap uses the view's laid-out size; a zero width or height makes createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 does not affect it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        }
    }
}
