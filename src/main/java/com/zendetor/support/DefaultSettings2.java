/*
 * A final SettingsBase subclass that adds no members of its own.
 */
package com.zendetor.support;

public final  class DefaultSettings2 extends SettingsBase {
}
