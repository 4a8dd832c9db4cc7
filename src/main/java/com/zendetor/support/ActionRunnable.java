package com.zendetor.support;

import android.app.job.JobParameters;
import android.content.Intent;
import android.os.Process;
import android.os.StrictMode;
import android.webkit.WebView;

import com.facebook.login.widget.LoginButton;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.zendetor.auth.data.AuthCoreSignCallback;
import com.zendetor.auth.data.MasterPwdServiceCallback;
import com.zendetor.auth.ui.account.AccountActivity;
import com.zendetor.base.data.ErrorInfo;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import org.json.JSONObject;
import org.web3j.protocol.core.filters.Filter;
import org.web3j.protocol.core.methods.response.EthFilter;
import org.web3j.utils.Async;

/**
 * Runs one of several small tasks picked by kind; target and argument are cast to the types that
 * kind expects.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public final Object argument;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * This constructor stores the payload in target and the activity in argument, the reverse of
     * the order in which they are passed.
     */
    public ActionRunnable(AccountActivity activity, String payload) {
        this.kind = 12;
        this.argument = activity;
        this.target = payload;
    }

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
        // Kind 6 and any unlisted value go to the default branch.
        int kind = this.kind;
        switch (kind) {
            case 0:
                LoginButton.〇Ooo((String) this.target, (LoginButton) this.argument);
                return;
            case 1: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.argument;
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
                Thread thread = Thread.currentThread();
                String previousName = thread.getName();
                boolean renamed = false;
                // The name is fetched before renaming, so a failing supplier leaves the thread
                // name untouched.
                String name = (String) nameSupplier.get();

                try {
                    thread.setName(name);
                    renamed = true;
                } catch (SecurityException ignored) {
                }

                // The old name is restored only when the rename succeeded, even if the task
                // throws.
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
                // A second call throws because the supplier is no longer the default.
                if (lazySupplier.supplier != LazySupplier.DEFAULT_SUPPLIER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }

                ResultDispatcher dispatcher;
                // The factory is swapped out under the lock so only one caller takes it.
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
                // Priority and policy apply to the current thread; a null policy leaves the
                // thread's existing policy in place.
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
                    Object call = callable.call();
                    PendingFuture future = (PendingFuture) result.state;
                    // A null result is stored as a sentinel value.
                    Object value = call == null ? AtomicHelper.NULL_VALUE : call;
                    // The value is set only if nothing is stored yet, so an earlier completion
                    // wins and this result is dropped.
                    if (AtomicHelper.HELPER.casValue(future, null, value)) {
                        AtomicHelper.complete(future);
                    }
                } catch (Exception e) {
                    result.setException(e);
                }
                return;
            }
            case 9:
                IntentHandler.handleIntent((Intent) this.argument);
                return;
            case 10: {
                TaskSupplier taskSupplier = (TaskSupplier) this.target;
                TaskCompletionSource source = (TaskCompletionSource) this.argument;

                try {
                    source.setResult(taskSupplier.compute());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            }
            case 11: {
                MasterPwdServiceCallback callback = (MasterPwdServiceCallback) this.target;
                Exception error = (Exception) this.argument;
                // A null message becomes the text "null"; the code -1 marks a locally raised
                // failure.
                callback.failure(new ErrorInfo(String.valueOf(error.getMessage()), -1));
                return;
            }
            case 12: {
                AccountActivity activity = (AccountActivity) this.argument;
                String payload = (String) this.target;
                AccountBinding binding = (AccountBinding) activity.getBinding();
                // With no binding or web view the response is silently dropped.
                if (binding != null) {
                    WebView webView = binding.webView;
                    if (webView != null) {
                        // JSONObject.quote escapes the payload into a JavaScript string literal,
                        // so quotes or newlines in it cannot break the script.
                        webView.evaluateJavascript("window.postResponse(" + JSONObject.quote(payload) + ")", null);
                    }
                }
                return;
            }
            case 13: {
                ErrorInfo errorInfo = (ErrorInfo) this.argument;
                // The callback is read when this runs, not when it was queued; with none set, the
                // outcome is dropped.
                AuthCoreSignCallback callback = WalletSigner.signCallback;
                if (callback != null) {
                    Object result = this.target;
                    // A non-null result means success; otherwise the error info is reported.
                    if (result != null) {
                        callback.success(result);
                    } else {
                        callback.failure(errorInfo);
                    }
                }
                return;
            }
            case 14:
                Filter.O8〇oO8〇88((Filter) this.target, (EthFilter) this.argument);
                return;
            default:
                Async.〇Ooo((CompletableFuture) this.target, (Callable) this.argument);
                return;
        }
    }
}
