/*
 * Logs in through AppRun as the regular user, then goes from the status tab to settings and into
 * the auto-reload entry.
 */
package com.sybetra.gpay.ui.regularUser.main;

import static org.junit.Assert.assertNotNull;

import com.sybetra.gpay.AppRun;
import com.sybetra.gpay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The regular user's main screen moves between the bottom-bar screens and settings. */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest {

    private AppRun run;

    @Before
    public void logIn() throws Exception {
        run = new AppRun();
        run.logIn("regular@example.com", "Regular1!");
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void aSettingsEntryOpensAfterSettingsWasOpenedFromAnotherBottomBarScreen() {
        run.click(R.id.statusItem);
        run.click(R.id.accountImageView);
        run.click(R.id.autoReloadTextView);
        // Finding the reload switch shows that auto-reload opened, even though settings was
        // reached from the status tab.
        assertNotNull(run.find(R.id.reloadAmountSwitchButton));
    }
}
