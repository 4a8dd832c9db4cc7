/*
 * Exception wrapping a Status; its message is status.O8〇, then ": ", then status.o8, with nothing
 * after the colon when o8 is null.
 */
package com.zendetor.support;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    @Deprecated
    protected final Status mStatus;

    /**
     * status must not be null, since the super call reads it before mStatus is set.
     */
    public ApiException(Status status) {
        super(status.O8〇 + ": " + (status.o8 == null ? "" : status.o8));
        this.mStatus = status;
    }

    public Status getStatus() {
        return this.mStatus;
    }

    public int getStatusCode() {
        return this.mStatus.O8〇;
    }

    @Deprecated
    public String getStatusMessage() {
        return this.mStatus.o8;
    }
}
