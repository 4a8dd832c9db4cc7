/*
 * Exposes two configuration values, a primary and a secondary, through getters.
 */
package com.zendetor.support;

public interface ConfigProvider {
    JsonToken2 getPrimaryConfig();

    NumericType getSecondaryConfig();
}
