package com.zendetor.support;

import android.view.View;

import com.bumptech.glide.Glide;
import com.syvirex.games.model.ButtonItem;

import java.util.List;

/**
 * The floating button of a web dialog (kind 0 PopupDialog, 1 Dialog2): a click shows its pressed
 * icon and tells the game the button's id.
 */
public final class FloatButtonListener implements View.OnClickListener {
    public final WebDialogBase<?> dialog;
    public final List<ButtonItem> items;
    public final ButtonItem.Config config;
    public final TimeHolder holder;
    public final int kind;

    public FloatButtonListener(WebDialogBase<?> dialog, List<ButtonItem> items, ButtonItem.Config config, TimeHolder holder, int kind) {
        this.dialog = dialog;
        this.items = items;
        this.config = config;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (dialog.iconPressedUrl.length() > 0) {
            Glide.with(dialog.context).load(dialog.iconPressedUrl).into(dialog.floatButton);
        }
        WebBridge.sendToWeb(String.format("nativeBtnClick('%1$s')", items.isEmpty() ? "" : items.get(0).id));
    }
}
