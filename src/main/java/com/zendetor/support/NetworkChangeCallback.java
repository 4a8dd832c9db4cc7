/*
 * Forwards system network callbacks to NetworkMonitor.onNetworkChanged for the monitor given at
 * construction, with true when a network becomes available and false when it is lost.
 */
package com.zendetor.support;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;

    public NetworkChangeCallback(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onAvailable(Network network) {
        NetworkMonitor.onNetworkChanged(monitor, network, true);
    }

    @Override
    public final void onLost(Network network) {
        NetworkMonitor.onNetworkChanged(monitor, network, false);
    }
}
