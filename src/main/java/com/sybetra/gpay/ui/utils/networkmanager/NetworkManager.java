package com.sybetra.gpay.ui.utils.networkmanager;

/**
 * Tells whether the phone is online and reports every change to its subscribers.
 */
public interface NetworkManager {

    enum State { CONNECTED, DISCONNECTED }

    interface ConnectionListener {
        void onConnectionStateChange(State state);
    }

    boolean hasConnection();

    void subscribe(ConnectionListener connectionListener);

    void unsubscribe(ConnectionListener connectionListener);
}
