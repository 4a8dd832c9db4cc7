/*
 * Contract for objects that hand a KeyEvent to their superclass dispatch.
 */
package com.zendetor.support;

import android.view.KeyEvent;

public interface KeyDispatchOwner {
    boolean superDispatchKeyEvent(KeyEvent event);
}
