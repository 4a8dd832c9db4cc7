/*
 * Immutable record pairing a Request2 with the Throwable that failed it. Its toString prints both
 * parts.
 */
package com.zendetor.support;

public final class FailedResult implements Result {
    public final Request2 from;
    public final Throwable cause;

    public FailedResult(Request2 request, Throwable cause) {
        this.from = request;
        this.cause = cause;
    }

    @Override
    public final String toString() {
        String fromStr = String.valueOf(from);
        String causeStr = String.valueOf(cause);
        // 27 is the length of the fixed text: "failed({from = " (15) + ", cause = " (10) + "})"
        // (2).
        return (new StringBuilder(27 + fromStr.length() + causeStr.length())).append("failed({from = ").append(fromStr).append(", cause = ").append(causeStr).append("})").toString();
    }
}
