package com.zendetor.walletconnect;

public final class R {
    private R() {
    }
}
