package com.zendetor.support;

import android.widget.PopupWindow;

public final class PopupDismissTask implements Runnable {
    public final int mode;
    public final Dialog2 owner;

    public PopupDismissTask(Dialog2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 both dismiss the owner's popup if one exists. Any other mode asks the page
        // script to close the hint tips (the tip's id).
        switch (this.mode) {
            case 0: {
                Dialog2 owner = this.owner;
                PopupWindow window = owner.popupWindow;
                if (window != null) {
                    window.dismiss();
                }
                break;
            }
            case 1: {
                Dialog2 owner = this.owner;
                PopupWindow window = owner.popupWindow;
                if (window != null) {
                    window.dismiss();
                }
                break;
            }
            default: {
                Dialog2 owner = this.owner;
                String hint = owner.tipsId;
                // A null or empty hint sends no script call.
                if (hint != null && hint.length() > 0) {
                    // escape the value so it stays inside the single-quoted script argument
                    String escaped = owner.tipsId.replace("\\", "\\\\").replace("'", "\\'");
                    WebBridge.sendToWeb(String.format("closeHintTips('%1$s')", escaped));
                }
                break;
            }
        }
    }
}
