/*
 * A zero-argument factory whose kind chooses an action on a ViewModelOwner. It can build a
 * view-model factory, report fully drawn, wrap that report in an executor or set up a back-press
 * target. It can also return the default factory or the view model store. Each invoke runs only
 * the case for the instance's kind.
 */
package com.zendetor.support;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class OwnerInvoker extends LambdaBase implements AdaptersFactory {
    public final ViewModelOwner owner;
    public final int kind;

    public OwnerInvoker(ViewModelOwner owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // com.zendetor.support.AdaptersFactory
    public final Object invoke() {
        int kind = this.kind;
        ViewModelOwner owner = this.owner;

        switch (kind) {
            case 0: {
                Bundle bundleArguments;
                // Without an intent, the factory gets null extras instead of failing.
                if (owner.getIntent() != null) {
                    bundleArguments = owner.getIntent().getExtras();
                } else {
                    bundleArguments = null;
                }

                return new OwnerFactory(owner.getApplication(), owner, bundleArguments);
            }
            case 1:
                owner.reportFullyDrawn();

                return Unit.INSTANCE;
            case 2:
                // The executor wrapper runs a kind-1 invoker, so the work it runs is
                // reportFullyDrawn on the same owner.
                return new ExecutorWrapper(owner.reportFullyDrawnExecutor, new OwnerInvoker(owner, 1));
            case 3:
                ActionTarget target = new ActionTarget(new OwnerDispatcher(owner, 1));
                // Below API 33 the target is returned without registering an observer. From API 33
                // on, registration must happen on the main looper, so calls from other threads
                // post it there.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new PostedRunnable(0, owner, target));
                    } else {
                        ViewModelOwner._access$addObserverForBackInvoker(owner, target);
                    }
                }

                return target;
            case 6:
                return owner.getDefaultViewModelProviderFactory();
        }
        // Kinds 4, 5 and any other value not matched above fall through to the ViewModelStore.
        return owner.getViewModelStore();

    }
}
