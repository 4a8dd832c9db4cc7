/*
 * Connects an asynchronous OkHttp call to a coroutine continuation. onResponse resumes the
 * continuation with the Response, and onFailure resumes it with a failure value built from the
 * IOException. invoke cancels the call, so one object serves as both the callback and the
 * cancellation handler.
 */
package com.zendetor.support;

import java.io.IOException;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class OkHttpContinuationCallback implements Callback, LoadRequest {

    public final Call call;
    public final CancellableContinuation continuation;

    public OkHttpContinuationCallback(Call call, CancellableContinuationImpl cancellableContinuationImpl) {
        this.call = call;
        this.continuation = cancellableContinuationImpl;
    }

    @Override // com.zendetor.support.LoadRequest
    public final Object invoke(Object cause) {
        try {
            // Any Throwable from cancel is swallowed so that invoke always reaches its return.
            this.call.cancel();
        } catch (Throwable th) {
            // a failed cancel is ignored
        }
        return hx.O8〇oO8〇88;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        // A failure reported for a call that was canceled does not resume the continuation.
        if (call.isCanceled()) {
            return;
        }
        Object createFailure = O8OooO0u3007o.O〇8O08OOo(e);
        ((Continuation2) this.continuation).resumeWith(createFailure);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        ((Continuation2) this.continuation).resumeWith(response);
    }
}
