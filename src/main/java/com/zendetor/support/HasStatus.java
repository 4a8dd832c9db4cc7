package com.zendetor.support;

import com.google.android.gms.common.api.Status;

/**
 * An object containing a {@link Status}.
 */
public interface HasStatus {
    /**
     * Gets a {@link Status} object.
     */
    Status getStatus();
}
