/*
 * Bundles a web socket connection with its state holder and connection establisher, and shuts down
 * by closing the connection with the reason's code and message.
 */
package com.zendetor.support;

public final class ConnectionWrapper implements ShutdownTarget {
    public final DelegatingWebSocket connection;
    public final StateHolder stateHolder;
    public final ConnectionEstablisher connectionEstablisher;

    public ConnectionWrapper(DelegatingWebSocket delegatingWebSocket, StateHolder stateHolder, ConnectionEstablisher connectionEstablisher) {
        Intrinsics.checkNotNullParameter(connectionEstablisher, "connectionEstablisher");
        this.connection = delegatingWebSocket;
        this.stateHolder = stateHolder;
        this.connectionEstablisher = connectionEstablisher;
    }

    /**
     * Synchronized, so concurrent shutdown calls on one wrapper close the connection one at a
     * time. The result is whatever close returns.
     */
    public final synchronized boolean shutdown(ShutdownReason shutdownReason) {
        Intrinsics.checkNotNullParameter(shutdownReason, "shutdownReason");
        return this.connection.close(shutdownReason.code, shutdownReason.message);
    }
}
