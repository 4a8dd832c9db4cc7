/*
 * Abstract hooks that read an InputMethodManager's active state, served view and focus token. Each
 * subclass decides how to obtain them.
 */
package com.zendetor.support;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class InputMethodAccessor {

    public abstract boolean isActive(InputMethodManager inputMethodManager);

    public abstract View getServedView(InputMethodManager inputMethodManager);

    public abstract Object getFocusToken(InputMethodManager inputMethodManager);
}
