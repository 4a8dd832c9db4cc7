/*
 * Lets callers register and unregister consumers of configuration-change events.
 */
package com.zendetor.support;

public interface ConfigurationChangeSource {
    void addOnConfigurationChangedListener(EventConsumer eventConsumer);

    void removeOnConfigurationChangedListener(EventConsumer eventConsumer);
}
