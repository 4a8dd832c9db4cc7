/*
 * Editor-action listener that hides its popup window on any editor action unless the controller's
 * keepOpen flag is set.
 */
package com.zendetor.support;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final InputPopup controller;

    public EditorActionHandler(InputPopup inputPopup) {
        this.controller = inputPopup;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (!this.controller.keepOpen) {
            this.controller.popupWindow.hide();
        }
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false;
    }
}
