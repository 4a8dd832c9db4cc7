/*
 * Mutable holder of an entry list, a fixed maximum size of five, and start and end times that
 * begin at zero.
 */
package com.zendetor.support;

import java.util.ArrayList;

public final class RetryState {
    public final ArrayList entries = new ArrayList();
    public final int maxSize;
    public long startMillis;
    public long endMillis;

    public RetryState() {
        maxSize = 5;
        startMillis = 0L;
        endMillis = 0L;
    }
}
