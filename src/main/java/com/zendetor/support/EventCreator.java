/*
 * Shared stateless reducer that checks the event is not null and wraps it unchanged in a new
 * EventEffect.
 */
package com.zendetor.support;

public final class EventCreator extends EventReducer {
    public static final EventCreator INSTANCE = new EventCreator();

    @Override
    public final Effect reduce(ReducerEvent event) {
        ParamChecks.checkNotNullParam(event, "event");
        return new EventEffect(event);
    }
}
