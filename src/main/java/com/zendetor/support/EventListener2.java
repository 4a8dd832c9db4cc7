/*
 * A single-method callback that is handed a ViewEvent to react to.
 */
package com.zendetor.support;

public interface EventListener2 {
    void onEvent(ViewEvent viewEvent);
}
