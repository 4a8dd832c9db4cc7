package com.zendetor.support;

import android.view.View;

import com.syvirex.games.model.ButtonItem;

/**
 * A button over the web view (kind 0) or a web dialog (1, 2): a click tells the game its id.
 */
public final class ButtonItemClickListener implements View.OnClickListener {
    public final ButtonItem item;
    public final int kind;

    public ButtonItemClickListener(ButtonItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        WebBridge.sendToWeb(String.format("nativeBtnClick('%1$s')", item.id));
    }
}
