/*
 * Tracks three flags; a task counts as active only when enabled and either paused or started.
 */
package com.zendetor.support;

public final class TaskState {
    public boolean enabled;
    public boolean paused;
    public boolean started;

    public final boolean isActive() {
        return (this.paused || this.started) && this.enabled;
    }
}
