/*
 * Schedules a task for an id store and returns its pending future.
 */
package com.zendetor.support;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
   ScheduledFuture<?> schedule(InstanceIdStore store);
}
