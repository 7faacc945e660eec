package com.sybetra.gpay.ui.utils;

/**
 * Process-wide state of a machine session (conduit mode): preparing to start, relaying messages
 * between the machine and the server, finished. In progress while preparing, or started and not
 * finished.
 */
public class ConduitModeLifeCycleHelper {

    private static final ConduitModeLifeCycleHelper INSTANCE = new ConduitModeLifeCycleHelper();

    private volatile boolean preparingToStart;
    private volatile boolean started;
    private volatile boolean finished;
    private volatile long finishTimeInMillis;

    public static ConduitModeLifeCycleHelper getInstance() {
        return INSTANCE;
    }

    public boolean isConduitModeInProgress() {
        return preparingToStart || (started && !finished);
    }

    public void setPreparingToStart(boolean preparingToStart) {
        this.preparingToStart = preparingToStart;
    }

    /**
     * A new start opens a new session, so the previous session's end no longer counts.
     */
    public void setStarted(boolean started) {
        this.started = started;
        if (started) finished = false;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
        if (finished) finishTimeInMillis = System.currentTimeMillis();
    }

    public long getFinishTimeInMillis() {
        return finishTimeInMillis;
    }
}
