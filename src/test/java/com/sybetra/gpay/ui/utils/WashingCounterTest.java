/*
 * Builds a RecentlyStartedMachine from JSON, the way the server list is parsed, with an estimated
 * completion time a set span ahead, written in UTC. It then runs a WashingCounter on it under
 * Robolectric's main looper. The first test records each tick's text and the finish callback while
 * it moves the looper's clock past the end. The second starts a counter with a null listener and
 * passes as long as counting down to the end throws nothing.
 */
package com.sybetra.gpay.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The countdown that the status list, the machine screen and the completion alarm show. */
@RunWith(RobolectricTestRunner.class)
public class WashingCounterTest {

    @Test
    public void countsDownToTheServersCompletionTimeThenFinishes() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 1 h 2 min 5 s is 3,725,000 ms, so the first tick in hours:minutes:seconds reads
        // 01:02:0x, with the last digit depending on the time that passes before that tick.
        long left = TimeUnit.HOURS.toMillis(1) + TimeUnit.MINUTES.toMillis(2) + TimeUnit.SECONDS.toMillis(5);
        // As the server's machine list arrives through Gson.
        RecentlyStartedMachine machine = new Gson().fromJson("{\"estimatedCompletionTime\": \""
                + format.format(new Date(System.currentTimeMillis() + left)) + "\"}", RecentlyStartedMachine.class);

        List<String> ticks = new ArrayList<>();
        boolean[] finished = new boolean[1];
        new WashingCounter(machine, new WashingCounter.TickListener() {
            @Override
            public void onTick(long millisUntilFinished, String text) {
                ticks.add(text);
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }

            @Override
            public String timeFormatter() {
                return "%02d:%02d:%02d";
            }
        }).start();

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ticks.get(0), ticks.get(0).startsWith("01:02:0"));
        // Idling 2 s past the span covers the countdown's end, so onFinish must have run.
        shadowOf(Looper.getMainLooper()).idleFor(left + 2000, TimeUnit.MILLISECONDS);
        assertTrue(finished[0]);
        // A value equal to its total gives 100 percent.
        assertEquals(100, WashingCounter.getPercentFromNumber(left, left));
    }

    @Test
    public void aCounterWithNoListenerCountsDownQuietly() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        RecentlyStartedMachine machine = new Gson().fromJson("{\"estimatedCompletionTime\": \""
                + format.format(new Date(System.currentTimeMillis() + 3000)) + "\"}", RecentlyStartedMachine.class);
        new WashingCounter(machine, null).start();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
    }
}
