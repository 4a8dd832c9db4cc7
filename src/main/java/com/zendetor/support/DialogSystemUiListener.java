/*
 * Listens for system UI visibility changes and, on each change, writes the immersive full-screen
 * mask back onto the owning dialog's window. The kind value picks the dialog's concrete type: 0
 * means FileChooserDialog, 1 means PopupDialog, and any other value means Dialog2. The dialog
 * passed to the constructor must be of the type its kind names, or the cast in
 * onSystemUiVisibilityChange throws ClassCastException on the first change. Both fields are set
 * once and never changed, so one listener always serves the same dialog.
 */
package com.zendetor.support;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

public final class DialogSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    /**
     * Selects the cast branch: 0 and 1 are explicit, and every other value, negative ones
     * included, falls to the Dialog2 branch.
     */
    public final int kind;
    public final Dialog dialog;

    /** Immersive sticky full screen: navigation and status bars hidden, the layout drawn behind them. */
    private static final int IMMERSIVE_FULL_SCREEN = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public DialogSystemUiListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        int kind = this.kind;
        Dialog dialog = this.dialog;

        // Each case re-applies immersive full-screen flags to its dialog's window.
        switch (kind) {
            case 0:
                FileChooserDialog fileChooserDialog = (FileChooserDialog) dialog;
                Intrinsics.checkNotNullParameter(fileChooserDialog, "this$0");
                Window window = fileChooserDialog.getWindow();
                // Throws NullPointerException if the dialog has no window yet, for example before
                // it is attached.
                Intrinsics.checkNotNull(window);
                // setSystemUiVisibility replaces the whole mask, so any flags the system cleared
                // when it revealed the bars are restored in one call.
                window.getDecorView().setSystemUiVisibility(IMMERSIVE_FULL_SCREEN);
                break;
            case 1:
                PopupDialog popupDialog = (PopupDialog) dialog;
                Intrinsics.checkNotNullParameter(popupDialog, "this$0");
                Window popupDialogWindow = popupDialog.getWindow();
                Intrinsics.checkNotNull(popupDialogWindow);
                popupDialogWindow.getDecorView().setSystemUiVisibility(IMMERSIVE_FULL_SCREEN);
                break;
            default:
                Dialog2 secondDialog = (Dialog2) dialog;
                Intrinsics.checkNotNullParameter(secondDialog, "this$0");
                Window secondDialogWindow = secondDialog.getWindow();
                Intrinsics.checkNotNull(secondDialogWindow);
                secondDialogWindow.getDecorView().setSystemUiVisibility(IMMERSIVE_FULL_SCREEN);
                break;
        }
    }
}
