package com.zendetor.support;

import android.view.View;

/**
 * The OK of a floating button's tip (kind 1 PopupDialog, 2 Dialog2): hides the tip and tells the
 * game which tip closed.
 */
public final class TipOkListener implements View.OnClickListener {
    public final WebDialogBase<?> dialog;
    public final int kind;

    public TipOkListener(WebDialogBase<?> dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.setTipsVisible(false);
        String id = dialog.tipsId == null ? "" : dialog.tipsId;
        WebBridge.sendToWeb(String.format("closeHintTips('%1$s')", id.replace("\\", "\\\\").replace("'", "\\'")));
    }
}
