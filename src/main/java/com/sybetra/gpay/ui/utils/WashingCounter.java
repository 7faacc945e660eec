/*
 * Counts down to a machine's estimated completion time, ticking every second and passing each tick
 * to a TickListener as milliseconds and as a formatted hours/minutes/seconds string. The
 * constructor computes the remaining time as the server's UTC completion timestamp minus the
 * current clock. That computation also stores the duration in a static field, which the
 * one-argument getPercentFromNumber divides by, so it always reflects the latest
 * getEstimatedTimeInMillis call across all counters.
 */
package com.sybetra.gpay.ui.utils;

import android.os.CountDownTimer;

import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class WashingCounter extends CountDownTimer {

    /**
     * Shared by every instance and overwritten by each getEstimatedTimeInMillis call.
     */
    private static long millisecondsEstimated;
    private TickListener tickListener;

    public WashingCounter(RecentlyStartedMachine machine, TickListener tickListener) {
        super(getEstimatedTimeInMillis(machine), 1000);
        this.tickListener = tickListener;
    }

    public static int getPercentFromNumber(long length, long number) { //length - 100%, number - x
        // Integer percentage, truncated; for example length 90000 and number 30000 give 33. A zero
        // length makes the long division throw ArithmeticException.
        return (int) (number * 100 / length);
    }

    public static int getPercentFromNumber(long number) {
        long length = millisecondsEstimated;
        return (int) (number * 100 / length);
    }

    public static long getEstimatedTimeInMillis(RecentlyStartedMachine machine) {
        Date date = new Date();
        millisecondsEstimated = getAbsoluteEstimatedDateInMillis(machine) - date.getTime();

        return millisecondsEstimated;
    }

    public static long getAbsoluteEstimatedDateInMillis(RecentlyStartedMachine machine) {
        String estimated = machine.getEstimatedCompletionTime();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        // The pattern has no zone: the server's time is UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        // If parsing fails, the value stays 0 (the epoch), so the remaining time computed from it
        // comes out negative.
        long estimatedDate = 0;

        try {
            estimatedDate = format.parse(estimated).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return estimatedDate;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tickListener == null) return;
        // The listener's pattern receives three longs: whole hours, minutes within the hour, and
        // seconds within the minute. For example, 3725000 ms gives 1, 2 and 5.
        String timeFormatter = String.format(Locale.getDefault(), tickListener.timeFormatter(),
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.MILLISECONDS.toHours(millisUntilFinished) * 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) * 60);

        if (tickListener != null) tickListener.onTick(millisUntilFinished, timeFormatter);
    }

    @Override
    public void onFinish() {
        if (tickListener != null) tickListener.onFinish();
    }

    public static boolean isDifferenceMoreThanThreeSecondsBetweenLongs(long firstLong, long secondLong) {
        // True only when the first value is more than 3000 ms ahead of the second; (5000, 1000)
        // gives true, and (1000, 5000) gives false.
        return firstLong - secondLong > 3000;
    }

    public interface TickListener {
        void onTick(long millisUntilFinished, String timeFormatter);

        void onFinish();

        String timeFormatter();
    }
}
