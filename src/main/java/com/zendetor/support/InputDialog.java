package com.zendetor.support;

import android.app.Dialog;
import android.content.Context;

/**
 * The type of the game activity's Input dialog field.
 */
public class InputDialog extends Dialog {
    public InputDialog(Context context) {
        super(context);
    }
}
