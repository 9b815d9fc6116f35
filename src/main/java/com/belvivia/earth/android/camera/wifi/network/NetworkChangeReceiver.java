/*
 * On each connectivity broadcast, asks ConnectivityManager for the active network and tells the
 * listener true only when one exists and is connected. Broadcasts that arrive while no listener is
 * set are dropped.
 */
package com.belvivia.earth.android.camera.wifi.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Hears connectivity changes and tells the listener whether the phone is now connected.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private NetworkChangeListener networkChangeListener;

    public NetworkChangeReceiver() {
    }

    public void setNetworkChangeListener(NetworkChangeListener networkChangeListener) {
        this.networkChangeListener = networkChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (networkChangeListener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both count as disconnected.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        networkChangeListener.onNetworkChange(networkInfo != null && networkInfo.isConnected());
    }

    /**
     * The callback comes from onReceive, which runs on the main thread unless the receiver was
     * registered with another handler.
     */
    public interface NetworkChangeListener {
        void onNetworkChange(boolean isConnect);
    }
}
