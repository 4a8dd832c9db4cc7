package com.zendetor.support;

/**
 * PopupDialog's counterpart of PopupDismissTask's mode 2, written from its one caller (the tip
 * close of ViewClickListener, kind 1): asks the page script to close the dialog's hint tips.
 */
public final class PopupHideTask implements Runnable {
    public final int mode;
    public final PopupDialog owner;

    public PopupHideTask(PopupDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        String id = owner.tipsId;
        // A null or empty tip id sends no script call.
        if (id != null && id.length() > 0) {
            WebBridge.sendToWeb(String.format("closeHintTips('%1$s')", id.replace("\\", "\\\\").replace("'", "\\'")));
        }
    }
}
