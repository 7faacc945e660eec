package com.sybetra.gpay.ui.regularUser.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The per-machine countdown times and completion flags that the status screen and alarms share. */
@RunWith(RobolectricTestRunner.class)
public class CountHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void timesAndFlagsAreKeptPerMachineUntilItsCompletionIsNotified() {
        CountHelper.getInstance(context).setAbsoluteEstimatedTimeInMillis("W12", 5_000L);
        CountHelper.getInstance(context).setActionEstimatedTimeInMillis("W12", 1_800_000L);
        CountHelper.getInstance(context).setShowNotification("W12", true);

        CountHelper later = CountHelper.getInstance(context);
        assertEquals(5_000L, later.getAbsoluteEstimatedTimeInMillis("W12"));
        assertEquals(1_800_000L, later.getActionEstimatedTimeInMillis("W12"));
        assertTrue(later.getShowNotification("W12"));
        // Another machine has nothing stored: no time (0) and no notification to schedule.
        assertEquals(0L, later.getAbsoluteEstimatedTimeInMillis("D7"));
        assertEquals(0L, later.getActionEstimatedTimeInMillis("D7"));
        assertFalse(later.getShowNotification("D7"));

        later.deleteMachineTimeEstimations("W12");

        assertEquals(0L, later.getAbsoluteEstimatedTimeInMillis("W12"));
        assertEquals(0L, later.getActionEstimatedTimeInMillis("W12"));
    }
}
