package com.zendetor.support;

/**
 * Whether a button's red point shows ("1") or not.
 */
public final class RedPointState {
    public String btnId;
    public String isShow;
}
