/*
 * Starts the app through AppRun and checks which activity the launcher opens and which fragment
 * run.content shows, for no session, a fresh login of each role, a saved session and an expired
 * one.
 */
package com.sybetra.gpay.ui.entry;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sybetra.gpay.AppRun;
import com.sybetra.gpay.data.session.Token;
import com.sybetra.gpay.injection.modules.ApplicationModule;
import com.sybetra.gpay.ui.admin.home.HomeAdminFragment;
import com.sybetra.gpay.ui.entry.login.LoginActivity;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularFragment;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The start through the real application class and Dagger graph. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppRun run;

    @Before
    public void start() throws Exception {
        run = new AppRun();
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void withNoSessionTheLauncherShowsTheLoginScreen() {
        // launch returns the activity it opened.
        assertEquals(LoginActivity.class, run.launch().getClass());
    }

    /** Jobs 1 and 2: the login and then a saved session each lead to the role's home. */
    @Test
    public void aRegularUserReachesTheRegularHomeByLoginAndBySavedSession() {
        run.logIn("regular@example.com", "Regular1!");
        assertEquals(HomeRegularFragment.class, run.content().getClass());
        // The second launch relies on the session saved by the login, with no new login.
        assertEquals(MainRegularActivity.class, run.launch().getClass());
        assertEquals(HomeRegularFragment.class, run.content().getClass());
    }

    @Test
    public void anAdminReachesTheAdminHomeByLoginAndBySavedSession() {
        run.logIn("admin@example.com", "Admin123!");
        assertEquals(HomeAdminFragment.class, run.content().getClass());
        // Admins land in the same main activity as regular users; only the content fragment
        // differs.
        assertEquals(MainRegularActivity.class, run.launch().getClass());
        assertEquals(HomeAdminFragment.class, run.content().getClass());
    }

    @Test
    public void anExpiredSavedSessionLeadsToTheLoginScreen() {
        run.logIn("regular@example.com", "Regular1!");
        SharedPreferences prefs = run.app.getSharedPreferences(ApplicationModule.APP_PREFS, Context.MODE_PRIVATE);
        // The app's own Gson reads and writes the token, so the expiry date keeps the format the
        // app expects. The token is set to expire one second ago and saved with commit, which
        // writes at once, before the next launch reads it.
        Gson gson = new ApplicationModule(null).gson();
        Token token = gson.fromJson(prefs.getString("serialized_token", ""), Token.class);
        token.setExpires(new Date(System.currentTimeMillis() - 1000));
        prefs.edit().putString("serialized_token", gson.toJson(token)).commit();
        assertEquals(LoginActivity.class, run.launch().getClass());
    }
}
