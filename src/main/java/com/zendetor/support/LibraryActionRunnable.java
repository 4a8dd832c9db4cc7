/*
 * Runs one small task chosen by kind, using the target and argument fixed in the constructor. Each
 * case casts them to the types it needs, so a mismatched pair fails with ClassCastException only
 * when run is called. Kinds 0 to 5, 7 to 10 and 14 have cases of their own; every other kind,
 * including 6 and 11 to 13, takes the default branch. Kind 5 hands its work to addResult, the only
 * helper method.
 */
package com.zendetor.support;

import android.app.job.JobParameters;
import android.content.Intent;
import android.os.Process;
import android.os.StrictMode;

import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import org.web3j.protocol.core.filters.Filter;
import org.web3j.protocol.core.methods.response.EthFilter;
import org.web3j.utils.Async;

/**
 * The library kinds that stood in one class with the SDK's kinds 11 to 13 (ActionRunnable, which
 * is built): Facebook's login button, datatransport's job, Guava's futures and thread naming, web3j's
 * filter and async call, on internals under invented names. Runs one of several small tasks picked
 * by kind; target and argument are cast to the types that kind expects. This file stays out of the
 * build.
 */
public final class LibraryActionRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public final Object argument;

    public LibraryActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }


    /**
     * The null check and the add both run under the collection's monitor, so they act as one step
     * for any code that synchronizes on the same object; supplier.get() is called only once values
     * exist.
     */
    private final void addResult() {
        DeferredCollection result = (DeferredCollection) this.target;
        Supplier supplier = (Supplier) this.argument;
        synchronized (result) {
            // Until the values are available, keep the supplier for later.
            if (result.values == null) {
                result.pendingSuppliers.add(supplier);
            } else {
                result.values.add(supplier.get());
            }
        }
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                LoginButton.〇Ooo((String) this.target, (LoginButton) this.argument);
                return;
            case 1: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.argument;
                // false tells the job scheduler not to reschedule this job.
                service.jobFinished(params, false);
                return;
            }
            case 2: {
                EventSink eventSink = (EventSink) this.target;
                SinkEvent event = (SinkEvent) this.argument;
                eventSink.send(event);
                return;
            }
            case 3: {
                NameSupplier nameSupplier = (NameSupplier) this.target;
                Runnable runnable = (Runnable) this.argument;
                // The thread takes the supplier's name only while the runnable runs. The old name
                // is restored in finally, even if the runnable throws, and only when the rename
                // succeeded; if renaming raised SecurityException, the runnable still runs under
                // the old name.
                Thread thread = Thread.currentThread();
                String previousName = thread.getName();
                boolean renamed = false;
                String name = (String) nameSupplier.get();

                try {
                    thread.setName(name);
                    renamed = true;
                } catch (SecurityException ignored) {
                }

                try {
                    runnable.run();
                } finally {
                    if (renamed) {
                        try {
                            thread.setName(previousName);
                        } catch (SecurityException ignored) {
                        }
                    }
                }

                return;
            }
            case 4: {
                LazySupplier lazySupplier = (LazySupplier) this.target;
                Supplier supplier = (Supplier) this.argument;
                // The comparison is by identity: any supplier other than DEFAULT_SUPPLIER means
                // one was already provided, and a second call throws.
                if (lazySupplier.supplier != LazySupplier.DEFAULT_SUPPLIER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }

                // The pending factory is taken and cleared, and the new supplier is set, in one
                // block under the lazySupplier's lock.
                ResultDispatcher dispatcher;
                synchronized (lazySupplier) {
                    dispatcher = lazySupplier.factory;
                    lazySupplier.factory = null;
                    lazySupplier.supplier = supplier;
                }
                // Fails if no dispatcher was pending.
                dispatcher.getClass();
                return;
            }
            case 5:
                this.addResult();
                return;
            case 7: {
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.target;
                Runnable runnable = (Runnable) this.argument;
                // The priority and thread policy are set on the running thread and are not
                // restored after the runnable returns.
                Process.setThreadPriority(namedThreadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = namedThreadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }

                runnable.run();
                return;
            }
            case 8: {
                Callable callable = (Callable) this.target;
                InstanceIdStore result = (InstanceIdStore) this.argument;

                try {
                    // If the callable throws, setException on the holder records the error and
                    // casValue is never reached.
                    Object call = callable.call();
                    PendingFuture future = (PendingFuture) result.state;
                    // A null result is stored as a sentinel value.
                    Object value = call == null ? AtomicHelper.NULL_VALUE : call;
                    // complete runs only when casValue returns true; otherwise the computed value
                    // is dropped.
                    if (AtomicHelper.HELPER.casValue(future, null, value)) {
                        AtomicHelper.complete(future);
                    }
                } catch (Exception e) {
                    result.setException(e);
                }
                return;
            }
            case 9:
                // Only the argument is used; the target plays no part in this kind.
                IntentHandler.handleIntent((Intent) this.argument);
                return;
            case 10: {
                TaskSupplier taskSupplier = (TaskSupplier) this.target;
                TaskCompletionSource source = (TaskCompletionSource) this.argument;

                try {
                    // Either compute's value or its exception goes to the source.
                    // TaskCompletionSource throws IllegalStateException if the source was already
                    // completed.
                    source.setResult(taskSupplier.compute());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            }
            case 14:
                Filter.O8〇oO8〇88((Filter) this.target, (EthFilter) this.argument);
                return;
            // Catches every kind without a case: 6, 11 to 13, 15 and up, and negatives.
            default:
                Async.〇Ooo((CompletableFuture) this.target, (Callable) this.argument);
                return;
        }
    }
}
