/*
 * Provides a shared DefaultSettings instance through a static field. The class adds nothing to
 * SettingsBase.
 */
package com.zendetor.support;

public final class DefaultSettings extends SettingsBase {
    public static final DefaultSettings instance = new DefaultSettings();
}
