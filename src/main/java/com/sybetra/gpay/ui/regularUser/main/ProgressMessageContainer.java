package com.sybetra.gpay.ui.regularUser.main;

/**
 * A screen that gives the main screen's progress dialog its own text while it is shown.
 */
public interface ProgressMessageContainer {

    String getMessage();
}
