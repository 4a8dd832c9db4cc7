package com.zendetor.support;

public abstract class AuthKeys {
    /**
     * Shared key set built from "nm", "r" and "hd", in that order.
     */
    public static final ResultBuilder KEYS = ResultBuilder.of("nm", "r", "hd");
}
