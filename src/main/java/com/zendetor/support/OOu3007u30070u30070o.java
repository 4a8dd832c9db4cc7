package com.zendetor.support;

import android.app.Activity;

import java.util.Stack;

/**
 * The activity stack: each activity from its creation until it is destroyed, the newest last.
 */
public final class OOu3007u30070u30070o {
    public static final OOu3007u30070u30070o 〇Ooo = new OOu3007u30070u30070o();

    public final Stack<Activity> O8〇oO8〇88 = new Stack<>();
}
