/*
 * Signals an unsupported operation caused by an absent value and carries the missing key for its
 * message.
 */
package com.zendetor.support;

public final class MissingValueException extends UnsupportedOperationException {
    public final Feature2 missingKey;

    public MissingValueException(Feature2 missingKey) {
        this.missingKey = missingKey;
    }

    @Override
    public final String getMessage() {
        return "Missing " + missingKey;
    }
}
