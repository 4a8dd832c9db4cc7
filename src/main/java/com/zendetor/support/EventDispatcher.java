/*
 * Passes a Result to each registered handler in list order while holding the list's lock.
 */
package com.zendetor.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

public final class EventDispatcher {
    public static final Logger LOGGER = Logger.getLogger(EventDispatcher.class.getName());
    public final List listeners;

    public EventDispatcher() {
        this.listeners = Collections.synchronizedList(new ArrayList());
    }

    public final void dispatch(final Result result) {
        // A null event is rejected with NullPointerException before any handler runs.
        if (result == null) {
            throw new NullPointerException("event");
        }
        // A synchronized list does not lock its iterator, so this block holds the list's monitor
        // while iterating and handlers run with that lock held. Each handler receives the same
        // result as both arguments.
        synchronized (this.listeners) {
            final Iterator<EventHandler> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().handle(result, result);
            }
        }
    }
}
