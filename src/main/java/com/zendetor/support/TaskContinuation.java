/*
 * A Bolts Continuation that carries a completion source, an inner continuation, an executor and a
 * cancellation token. then passes all of them, plus the finished task, to one of two static Task
 * methods chosen by kind. Whatever that method returns becomes this continuation's result.
 */
package com.zendetor.support;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class TaskContinuation implements Continuation {
    public final int kind;
    public final CancellationToken cancellationToken;
    public final Continuation continuation;
    public final Executor executor;
    public final TaskCompletionSource source;

    public TaskContinuation(TaskCompletionSource taskCompletionSource, Continuation continuation, Executor executor, CancellationToken cancellationToken, int kind) {
        this.kind = kind;
        this.source = taskCompletionSource;
        this.continuation = continuation;
        this.executor = executor;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 selects Task.〇Ooo and any other value selects Task.〇o0〇o0. The kind is final, so
        // one instance always takes the same branch.
        switch (this.kind) {
            case 0:
                return Task.〇Ooo(this.source, this.continuation, this.executor, this.cancellationToken, task);
            default:
                return Task.〇o0〇o0(this.source, this.continuation, this.executor, this.cancellationToken, task);
        }
    }
}
