package com.sybetra.gpay.injection;

/**
 * Implemented by every activity, fragment and dialog that asks its component to inject it.
 */
public interface Injectable {

    void inject();
}
