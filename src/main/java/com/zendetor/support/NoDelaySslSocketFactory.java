/*
 * Wraps another SSLSocketFactory so that each socket it returns has TCP_NODELAY set from the web
 * socket's _tcpNoDelay field. Each of the five createSocket overrides forwards to a matching
 * createNoDelaySocket helper. That helper asks the delegate for the socket, casts it to SSLSocket
 * and sets the option before returning it. The cipher-suite queries pass straight through to the
 * delegate.
 */
package com.zendetor.support;

import com.cocos.lib.websocket.CocosWebSocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class NoDelaySslSocketFactory extends SSLSocketFactory {
    /**
     * _tcpNoDelay is read when each socket is created, so changing it affects only sockets made
     * later.
     */
    public final CocosWebSocket webSocket;
    public final SSLSocketFactory delegate;

    public NoDelaySslSocketFactory(CocosWebSocket cocosWebSocket, SSLSocketFactory socketFactory) {
        this.webSocket = cocosWebSocket;
        this.delegate = socketFactory;
    }

    public final Socket createNoDelaySocket(String host, int port) throws IOException {
        // The cast throws ClassCastException if the delegate returns a socket that is not an
        // SSLSocket.
        SSLSocket sslSocket = (SSLSocket) this.delegate.createSocket(host, port);
        sslSocket.setTcpNoDelay(this.webSocket._tcpNoDelay);
        return sslSocket;
    }

    public final String[] readDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return createNoDelaySocket(host, port);
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return readDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return readSupportedCipherSuites();
    }

    public final String[] readSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    public final Socket createNoDelaySocket(InetAddress host, int port) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.delegate.createSocket(host, port);
        sslSocket.setTcpNoDelay(this.webSocket._tcpNoDelay);
        return sslSocket;
    }

    public final Socket createNoDelaySocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.delegate.createSocket(host, port, localHost, localPort);
        sslSocket.setTcpNoDelay(this.webSocket._tcpNoDelay);
        return sslSocket;
    }

    public final Socket createNoDelaySocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.delegate.createSocket(host, port, localAddress, localPort);
        sslSocket.setTcpNoDelay(this.webSocket._tcpNoDelay);
        return sslSocket;
    }

    /**
     * Layers TLS over an already connected socket; autoClose decides whether closing the SSL
     * socket also closes the one underneath.
     */
    public final Socket createNoDelaySocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.delegate.createSocket(socket, host, port, autoClose);
        sslSocket.setTcpNoDelay(this.webSocket._tcpNoDelay);
        return sslSocket;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return createNoDelaySocket(host, port, localHost, localPort);
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return createNoDelaySocket(host, port);
    }

    @Override
    public final Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
        return createNoDelaySocket(host, port, localAddress, localPort);
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return createNoDelaySocket(socket, host, port, autoClose);
    }
}
