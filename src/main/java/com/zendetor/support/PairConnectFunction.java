/*
 * A shared one-argument function that takes a Core pairing-parameters object, rejects null, logs
 * it with a connect prefix and returns Unit.
 */
package com.zendetor.support;

import com.walletconnect.android.Core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairConnectFunction extends Lambda<Object> implements Function1<Object, Object> {
    public static final PairConnectFunction INSTANCE = new PairConnectFunction();

    public PairConnectFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument passes this cast and is rejected on the next line. An argument of any
        // other type throws ClassCastException here.
        Core.Params.Pair pair = (Core.Params.Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "pair");
        // Only logs the pairing and returns Unit.INSTANCE; no connection is made here.
        Logger3.log("connect:".concat(pair.toString()));
        return Unit.INSTANCE;
    }
}
