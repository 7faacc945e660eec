/*
 * Adapts the text-watcher callbacks to a one-method listener that gets the field's full current
 * text as a String after every edit.
 */
package com.sybetra.gpay.ui.utils;

import android.text.Editable;

import com.sybetra.gpay.ui.commons.BaseTextWatcher;

/**
 * Hands the whole text to the listener after every change.
 */
public class TextChangesWatcher extends BaseTextWatcher {

    public interface AfterTextChangedListener {
        void afterTextChanged(String text);
    }

    private final AfterTextChangedListener listener;

    public TextChangesWatcher(AfterTextChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The String is a snapshot, so later edits do not change the text the listener already
        // received.
        listener.afterTextChanged(s.toString());
    }
}
