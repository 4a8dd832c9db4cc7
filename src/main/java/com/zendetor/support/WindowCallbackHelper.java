package com.zendetor.support;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

/**
 * Static pass-throughs to two Window.Callback methods: typed action mode start and a search
 * request with a SearchEvent. Each returns the callback's own result unchanged.
 */
public abstract class WindowCallbackHelper {
    public static ActionMode startActionMode(Window.Callback callback, ActionMode.Callback actionModeCallback, int type) {
        return callback.onWindowStartingActionMode(actionModeCallback, type);
    }

    public static boolean searchRequested(Window.Callback callback, SearchEvent searchEvent) {
        return callback.onSearchRequested(searchEvent);
    }
}
