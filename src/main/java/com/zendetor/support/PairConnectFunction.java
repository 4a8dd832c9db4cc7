package com.zendetor.support;

import com.walletconnect.android.Core;

public final class PairConnectFunction extends BaseMapper implements BooleanCallback {
    public static final PairConnectFunction INSTANCE = new PairConnectFunction();

    public PairConnectFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a Pair fails this cast.
        Core.Params.Pair pair = (Core.Params.Pair) obj;
        NullChecks.checkParameter(pair, "pair");
        // Only logs the pairing and returns UnitValue.INSTANCE; no connection is made here.
        Logger3.log("connect:".concat(pair.toString()));
        return UnitValue.INSTANCE;
    }
}
