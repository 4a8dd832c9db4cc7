/*
 * Forwards WebSocket calls to an inner socket held in the public delegate field, so callers can
 * keep one object while the real socket is set or replaced later. While delegate is null, both
 * sends and close return false and cancel does nothing. request and queueSize are unsupported and
 * always throw.
 */
package com.zendetor.support;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.WebSocket;

import okio.ByteString;

public final class DelegatingWebSocket implements WebSocket {

    public WebSocket delegate;

    @Override
    public boolean send(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Reading the field once into a local keeps the null check and the call on the same socket
        // even if delegate is reassigned in between.
        WebSocket webSocket = delegate;
        return webSocket != null && webSocket.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        WebSocket webSocket = delegate;
        return webSocket != null && webSocket.send(bytes);
    }

    @Override
    public boolean close(int i, String str) {
        WebSocket webSocket = delegate;
        return webSocket != null && webSocket.close(i, str);
    }

    @Override
    public void cancel() {
        WebSocket webSocket = delegate;
        if (webSocket != null) {
            webSocket.cancel();
        }
    }

    @Override // okhttp3.WebSocket
    public Request request() {
        throw new UnsupportedOperationException();
    }

    @Override // okhttp3.WebSocket
    public long queueSize() {
        throw new UnsupportedOperationException();
    }
}
