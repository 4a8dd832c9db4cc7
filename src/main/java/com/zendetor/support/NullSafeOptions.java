package com.zendetor.support;

/**
 * Final OptionsBase subclass that adds no members of its own.
 */
public final class NullSafeOptions extends OptionsBase {
}
