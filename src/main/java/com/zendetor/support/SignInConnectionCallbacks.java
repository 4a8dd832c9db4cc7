/*
 * Bridges connection lifecycle events of a remote sign-in client to sign-in handling. Once
 * connected it starts sign-in with itself as the callback target; suspension disconnects the
 * client and failure goes to the listener. client and listener must be assigned before these
 * callbacks fire, since each one uses them without a null check.
 */
package com.zendetor.support;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class SignInConnectionCallbacks extends SignInResultCallbacks implements ConnectionListener, ImageSourceMarker {
    public static final ClientProvider DEFAULT_EXECUTOR = ClientProviders.DEFAULT;
    public RemoteSignInClient client;
    public SignInListener listener;
    public final Context context;
    public final Set scopes;
    public final ClientOptions options;
    public final ClientProvider executor = DEFAULT_EXECUTOR;
    public final Handler handler;

    public SignInConnectionCallbacks(Context context, CallbackHandler handler, ClientOptions options) {
        this.context = context;
        // The CallbackHandler is kept under its Handler type.
        this.handler = handler;
        this.options = options;
        // The scopes reference is copied at construction, so a later reassignment of
        // options.scopes is not seen here.
        this.scopes = options.scopes;
    }

    @Override
    public final void onConnected() {
        client.startSignIn(this);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        client.disconnect();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        listener.onSignInFailed(result);
    }
}
