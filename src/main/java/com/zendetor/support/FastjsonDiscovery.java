/*
 * Jersey auto-discoverable hook whose enabled flag is read once at class load from the
 * fastjson.auto.discoverable system property.
 */
package com.zendetor.support;

import javax.ws.rs.core.FeatureContext;
import org.glassfish.jersey.internal.spi.AutoDiscoverable;

public final class FastjsonDiscovery implements AutoDiscoverable {
    public static volatile boolean enabled = true;

    static {
        // Any failure while reading the property leaves enabled at true.
        try {
            enabled = Boolean.parseBoolean(System.getProperty("fastjson.auto.discoverable", String.valueOf(enabled)));
        } catch (Throwable t) {
            // ignore
        }
    }

    @Override
    public void configure(FeatureContext context) {
    }
}
