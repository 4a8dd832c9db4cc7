/*
 * Wraps a given Source in a TimeoutSource built from the stored timeout, read as milliseconds, and
 * the stored scheduler; a zero timeout returns the source unchanged.
 */
package com.zendetor.support;

import java.util.concurrent.TimeUnit;

public final class TimeoutFunction extends LambdaBase implements BooleanCallback {
    public final long timeout;

    public final Scheduler scheduler;

    public TimeoutFunction(long timeout, Scheduler scheduler) {
        super(1);
        this.timeout = timeout;
        this.scheduler = scheduler;
    }

    @Override
    public final Object invoke(Object obj) {
        Source source = (Source) obj;
        // Zero means no timeout, so the source is returned as is and the scheduler is never
        // checked.
        if (timeout == 0L) {
            return source;
        }
        TimeUnit unit = TimeUnit.MILLISECONDS;
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        // A null scheduler fails only here, when invoke runs, not when the function is
        // constructed.
        Scheduler scheduler = this.scheduler;
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return new TimeoutSource(source, timeout, unit, scheduler);
    }
}
