package com.zendetor.support;

/**
 * Immutable holder; no argument is null-checked, so either endpoint may be null.
 */
public final class ServiceConfig {
    public final MaskMode layout;
    public final Endpoint primary;
    public final Endpoint secondary;
    public final boolean enabled;

    public ServiceConfig(MaskMode layout, Endpoint primary, Endpoint secondary, boolean enabled) {
        this.layout = layout;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
    }
}
