package com.sybetra.gpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.sybetra.gpay.injection.modules.ApplicationModule;
import com.sybetra.gpay.ui.utils.localdata.LocalData;
import com.sybetra.stubs.machines.StandInMachines;
import com.sybetra.stubs.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Test scaffolding for the jobs' tests: the server stand-in with its host stored as the app's
 * server setting, the launcher started as Android starts it, the screens it hands on to followed,
 * and a user's typing and clicks.
 */
public class AppRun {

    public final Application app = RuntimeEnvironment.getApplication();
    public final StandInServer server;
    /** The screen in front. */
    public Activity screen;
    private final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> opened =
            new java.util.ArrayList<>();
    /** The last intent started for another app (a browser page), or null. */
    public Intent outside;

    public AppRun() throws Exception {
        server = StandInServer.start(0);
        new LocalData(app.getSharedPreferences(ApplicationModule.APP_PREFS, Context.MODE_PRIVATE),
                app.getSharedPreferences("LOGIN_PREFS", Context.MODE_PRIVATE)).saveServerHost(server.getHost());
        grantPermissions(app);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Grants the manifest's permissions: the install-time ones as Android does, location as the user does. */
    public static void grantPermissions(Application app) throws PackageManager.NameNotFoundException {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Starts the launcher activity and follows the screens it opens. */
    public Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        return settle();
    }

    /** Lets the app work for a while (main looper and background threads), following new screens. */
    public Activity settle() {
        waitFor(() -> false, 1500);
        return screen;
    }

    /** Runs the app until the condition holds or the time is up; returns whether it holds. */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (screen != null && screen.isDestroyed()) {
                // The screen was made again (recreate): follow the new one in front.
                for (Activity resumed : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
                    screen = resumed;
                }
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                open(next);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void open(Intent intent) {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            outside = intent;
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            opened.add(Robolectric.buildActivity(type, intent).setup());
            screen = opened.get(opened.size() - 1).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the login screen, as a user would, and returns the screen that follows. */
    public Activity logIn(String email, String password) {
        launch();
        closeLanguageDialog();
        type(R.id.emailEditText, email);
        type(R.id.passwordEditText, password);
        click(R.id.loginButton);
        Activity login = screen;
        waitFor(() -> screen != login, 10000);
        return settle();
    }

    /** Confirms the first-start language dialog when it shows. */
    public void closeLanguageDialog() {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                tap(fragment.getView().findViewById(R.id.getStartedButton));
                settle();
            }
        }
    }

    /** The view with this id on the screen in front, or in a dialog over it. */
    public <T extends View> T find(int id) {
        View view = screen.findViewById(id);
        if (view == null && screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && fragment.getView() != null) {
                    view = fragment.getView().findViewById(id);
                }
            }
        }
        if (view == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id)
                    + " on " + screen.getClass().getSimpleName());
        }
        @SuppressWarnings("unchecked") T found = (T) view;
        return found;
    }

    public void type(int id, String text) {
        TextView field = find(id);
        field.setText(text);
    }

    public void click(int id) {
        tap(find(id));
    }

    /** Taps the view as a user can: it fails on a view that is not shown or not enabled. */
    public void tap(View view) {
        shadowOf(view).checkedPerformClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the dialog shown last, one a line. */
    public String dialogText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? textOf(dialog) : "";
    }

    /** The texts of a dialog, one a line. */
    public static String textOf(android.app.Dialog dialog) {
        StringBuilder text = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectText(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The fragment the main screen shows. */
    public Fragment content() {
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    /** The screen in front as Android drives it, to take it through leaving the app and coming back. */
    public org.robolectric.android.controller.ActivityController<? extends Activity> front() {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> activity : opened) {
            if (activity.get() == screen) {
                return activity;
            }
        }
        throw new IllegalStateException("No screen in front");
    }

    /** Ends the test's screens (as leaving the app does), so none outlives it, the machines and the server. */
    public void stop() {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> activity : opened) {
            if (!activity.get().isDestroyed()) {
                activity.pause().stop().destroy();
            }
        }
        StandInMachines.stopAll();
        server.stop();
    }
}
