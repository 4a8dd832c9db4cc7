/*
 * Clears stored sign-in data, then, if a shared ApiManager exists, bumps its sign-out counter and
 * posts message 10 ahead of queued messages.
 */
package com.zendetor.support;

import android.content.Context;
import android.os.Handler;

public abstract class SignInCommon {
    public static final Logger4 LOGGER = new Logger4("GoogleSignInCommon");

    public static void clearSignInState(Context context) {
        SignInStore.getInstance(context).clear();
        for (ApiClient client : ApiClient.getAll()) {
            client.getClass();
            throw new UnsupportedOperationException();
        }
        // The instance is read, and acted on, while holding this lock.
        synchronized (ApiManager.LOCK) {
            ApiManager apiManager = ApiManager.instance;
            if (apiManager != null) {
                apiManager.signOutCounter.incrementAndGet();
                Handler handler = apiManager.handler;
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
            }
        }
    }
}
