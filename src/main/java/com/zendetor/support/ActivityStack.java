package com.zendetor.support;

import android.app.Activity;

import java.util.Stack;

/**
 * The activity stack: each activity from its creation until it is destroyed, the newest last.
 */
public final class ActivityStack {
    public static final ActivityStack INSTANCE = new ActivityStack();

    public final Stack<Activity> activities = new Stack<>();
}
