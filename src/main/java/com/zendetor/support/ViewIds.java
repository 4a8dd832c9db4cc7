package com.zendetor.support;

public abstract class ViewIds {
    /**
     * These are compile-time constants, so callers embed the values directly.
     */
    public static final int utvBottomIconView = 2131297057;
    public static final int utvLeftIconView = 2131297058;
    public static final int utvRightIconView = 2131297059;
    public static final int utvTopIconView = 2131297060;
}
