/*
 * Mutable holder that pairs a required non-null source with flags, offset and value fields, which
 * stay 0 or null until set.
 */
package com.zendetor.support;

import java.util.Objects;

public final class ValueHolder2 {
    public final Object source;
    public int flags;
    public long offset;
    public Object value;

    public ValueHolder2(final MessageSource messageSource) {
        // Either constructor throws NullPointerException when given null.
        this.source = Objects.requireNonNull(messageSource);
    }

    public ValueHolder2(final RegistrySource registrySource) {
        this.source = Objects.requireNonNull(registrySource);
    }
}
