/*
 * Wraps a BufferedSource so that an exception thrown by a read is recorded before it is rethrown,
 * which lets the failure be checked after the stream has been consumed. The one-argument
 * constructor keeps the caught exception in errorHolder. The two-argument constructor points
 * errorHolder at the owning ErrorCatchingBody and stores IOExceptions in its thrownException
 * field.
 */
package com.zendetor.support;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class ErrorTrackingSource extends ForwardingSource {
    // 0: keeps the caught exception itself; 1: hands it to the owning body
    public final int state;
    /**
     * In state 1 this holds the ErrorCatchingBody. In state 0 it stays null until a read fails,
     * then holds the most recent exception.
     */
    public Object errorHolder;

    public ErrorTrackingSource(ErrorCatchingBody errorCatchingBody, BufferedSource bufferedSource) {
        super(bufferedSource);
        this.state = 1;
        this.errorHolder = errorCatchingBody;
    }

    @Override
    public final long read(Buffer buffer, long byteCount) throws IOException {
        switch (this.state) {
            case 0:
                try {
                    return super.read(buffer, byteCount);
                } catch (Exception e) {
                    this.errorHolder = e;
                    throw e;
                }
            // This branch catches only IOException, so other exceptions pass through without being
            // recorded.
            default:
                try {
                    return super.read(buffer, byteCount);
                } catch (IOException e2) {
                    ((ErrorCatchingBody) this.errorHolder).thrownException = e2;
                    throw e2;
                }
        }
    }

    public ErrorTrackingSource(BufferedSource bufferedSource) {
        super(bufferedSource);
        this.state = 0;
    }
}
