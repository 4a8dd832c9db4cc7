package com.zendetor.support;

import java.io.IOException;

/**
 * Thrown when a CodedOutputStream runs out of space in the underlying flat byte array.
 */
public final class OutputSpaceException extends IOException {
    private static final long serialVersionUID = -6947486886997889499L;

    /**
     * The original IndexOutOfBoundsException is kept as the cause.
     */
    public OutputSpaceException(IndexOutOfBoundsException e) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", e);
    }

    public OutputSpaceException(String message, IndexOutOfBoundsException e) {
        // The message follows the fixed text after ": ", e.g. "...ran out of space.: pos 12".
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: " + message, e);
    }
}
