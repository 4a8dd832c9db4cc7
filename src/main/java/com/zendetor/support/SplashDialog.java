package com.zendetor.support;

import android.app.Dialog;
import android.content.Context;

/**
 * The type of the game activity's Splash dialog field.
 */
public class SplashDialog extends Dialog {
    public SplashDialog(Context context) {
        super(context);
    }
}
