/*
 * Tests a ManagedService's state, built on the service's monitor, with variant choosing the test:
 * 0 means RUNNING or later, 1 exactly NEW, 2 RUNNING or earlier, and any other value TERMINATED or
 * later.
 */
package com.zendetor.support;

public final class StateMatcher extends MonitorGuard {
    public final int variant;
    public final ManagedService source;

    public StateMatcher(ManagedService source, int variant) {
        super(source.monitor);
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final boolean matchesState() {
        switch (this.variant) {
            default:
                return (this.source.state().compareTo(ServiceState.TERMINATED) >= 0);
            case 2:
                return (this.source.state().compareTo(ServiceState.RUNNING) <= 0);
            case 1:
                return (this.source.state() == ServiceState.NEW);
            case 0:
                break;
        }
        return (this.source.state().compareTo(ServiceState.RUNNING) >= 0);
    }
}
