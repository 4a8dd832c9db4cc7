/*
 * Describes an option by a bit mask and whether it starts enabled.
 */
package com.zendetor.support;

public interface CipherOption {
    int getMask();

    boolean enabledByDefault();
}
