package com.sybetra.gpay.ui.entry;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.sybetra.gpay.AppRun;
import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.admin.home.HomeAdminFragment;
import com.sybetra.gpay.ui.entry.login.LoginActivity;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularFragment;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(LoginActivity.class, run.launch().getClass());
    }

    @Test
    public void withARegularUsersSavedSessionTheLauncherShowsTheRegularHome() {
        run.logIn("regular@example.com", "Regular1!");
        assertEquals(MainRegularActivity.class, run.launch().getClass());
        assertEquals(HomeRegularFragment.class, home().getClass());
    }

    @Test
    public void withAnAdminsSavedSessionTheLauncherShowsTheAdminHome() {
        run.logIn("admin@example.com", "Admin123!");
        assertEquals(MainRegularActivity.class, run.launch().getClass());
        assertEquals(HomeAdminFragment.class, home().getClass());
    }

    private Object home() {
        return ((FragmentActivity) run.screen).getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }
}
