/*
 * Declares three no-argument callbacks for start, stop and destroy events.
 */
package com.zendetor.support;

public interface ActionCallbacks {

    void onStart();

    void onStop();

    void onDestroy();
}
