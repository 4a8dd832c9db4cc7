/*
 * A pending result with no API client that always yields the status it was constructed with.
 */
package com.zendetor.support;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class FailedPendingResult extends BasePendingResult {
    public final HasStatus status;

    public FailedPendingResult(Status status2) {
        super((GoogleApiClient) null);
        this.status = status2;
    }

    @Override
    public final HasStatus createFailedResult(Status status2) {
        // Ignores its argument and returns the stored status.
        return this.status;
    }
}
