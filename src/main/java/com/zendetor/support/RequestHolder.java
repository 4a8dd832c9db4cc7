/*
 * Pairs a view with a deferred coroutine request. The request field is volatile, so a replacement
 * written on one thread is seen by other threads.
 */
package com.zendetor.support;

import android.view.View;

import kotlinx.coroutines.Deferred;

public final class RequestHolder implements ConfigListener {
    public final View view;
    public volatile Deferred request;

    public RequestHolder(View view, Deferred request) {
        this.view = view;
        this.request = request;
    }
}
