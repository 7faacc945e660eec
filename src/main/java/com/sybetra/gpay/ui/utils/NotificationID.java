/*
 * Returns 1, 2, 3 and so on, one per call, counting again from 1 in each new process.
 */
package com.sybetra.gpay.ui.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationID {

    private static final AtomicInteger lastId = new AtomicInteger();

    public static int getID() {
        return lastId.incrementAndGet();
    }
}
