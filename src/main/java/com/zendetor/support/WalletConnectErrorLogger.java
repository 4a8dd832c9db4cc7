/*
 * A one-argument Kotlin function object, shared through INSTANCE, that writes a WalletConnect core
 * error's throwable to the error log through ErrorUtils.toLogString and returns Unit.
 */
package com.zendetor.support;

import com.walletconnect.android.Core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Logs errors reported through the WalletConnect core (ParticleWalletConnect.init's onError).
public final class WalletConnectErrorLogger extends Lambda implements Function1 {
    final public static WalletConnectErrorLogger INSTANCE = new WalletConnectErrorLogger();

    public WalletConnectErrorLogger() {
        super(1);
    }

    @Override
    final public Object invoke(Object o) {
        Core.Model.Error p = (Core.Model.Error) o;
        // A null argument passes the cast above but stops at this check, so the logger is never
        // reached with it.
        Intrinsics.checkNotNullParameter(p, "error");
        Logger3.error(ErrorUtils.toLogString(p.getThrowable()));
        return Unit.INSTANCE;
    }
}
