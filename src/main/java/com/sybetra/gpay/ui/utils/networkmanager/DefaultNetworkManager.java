/*
 * Tracks whether the device has network access and pushes CONNECTED or DISCONNECTED to registered
 * listeners. A connectivity-change broadcast receiver is registered with the context when the
 * first listener subscribes and unregistered when the last one leaves. On each broadcast the
 * receiver checks the active network again and notifies every current subscriber. hasConnection
 * can also be called directly, without subscribing.
 */
package com.sybetra.gpay.ui.utils.networkmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DefaultNetworkManager implements NetworkManager {
    private Context context;
    private ConnectivityManager connectivityManager;
    /**
     * A set, so subscribing the same listener twice leaves one entry; whether it is empty decides
     * if the receiver should be registered.
     */
    private Set<NetworkManager.ConnectionListener> subscribers = new HashSet<>();
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("Log", "Receive");
            // The state is read fresh from hasConnection rather than from the intent, so a
            // broadcast with no active network reports DISCONNECTED.
            notifySubscribers(hasConnection() ? NetworkManager.State.CONNECTED
                    : NetworkManager.State.DISCONNECTED);
        }
    };

    @Inject
    public DefaultNetworkManager(Context context, ConnectivityManager connectivityManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
    }

    private void notifySubscribers(NetworkManager.State state) {
        for (NetworkManager.ConnectionListener connectionListener : subscribers) {
            connectionListener.onConnectionStateChange(state);
        }
    }

    @Override
    public boolean hasConnection() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means there is no default network, and it counts as disconnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void subscribe(NetworkManager.ConnectionListener connectionListener) {
        // Checked before adding, so only the first subscriber registers the receiver.
        if (subscribers.isEmpty()) {
            registerReceiver();
        }
        subscribers.add(connectionListener);
    }

    @Override
    public void unsubscribe(NetworkManager.ConnectionListener connectionListener) {
        subscribers.remove(connectionListener);
        // Checked after removal, so the receiver is released only once the last listener has gone.
        if (subscribers.isEmpty()) {
            unregisterReceiver();
        }
    }

    private void registerReceiver() {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void unregisterReceiver() {
        context.unregisterReceiver(receiver);
    }
}
