/*
 * Places and shows a dialog's tip when run. It reads the tip's height, so it gives a useful
 * position only after the tip has been laid out. It clamps the tip's vertical position to the
 * given top, loads the dialog's tip and button background images with Glide when their URLs are
 * set, and then shows the tip through WebDialogBase.setTipsVisible.
 */
package com.zendetor.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Places a floating button's tip once it is laid out: at the button's height, kept inside the
 * dialog, with its backgrounds loaded.
 */
public final class TipsPostRunnable implements Runnable {
    public final WebDialogBase<?> dialog;
    public final int tipsTop;
    public final int parentHeight;
    public final RelativeLayout hintLayout;
    public final RelativeLayout buttonLayout;
    public final ImageView backgroundView;
    public final TextView contentView;
    public final ImageView okBackgroundView;
    public final TextView okView;
    public final int kind;

    public TipsPostRunnable(WebDialogBase<?> dialog, int tipsTop, int parentHeight, RelativeLayout hintLayout, RelativeLayout buttonLayout, ImageView backgroundView, TextView contentView, ImageView okBackgroundView, TextView okView, int kind) {
        this.dialog = dialog;
        this.tipsTop = tipsTop;
        this.parentHeight = parentHeight;
        this.hintLayout = hintLayout;
        this.buttonLayout = buttonLayout;
        this.backgroundView = backgroundView;
        this.contentView = contentView;
        this.okBackgroundView = okBackgroundView;
        this.okView = okView;
        this.kind = kind;
    }

    @Override
    public void run() {
        View hint = dialog.hintView;
        // With no tip view on the dialog, nothing is placed, loaded or shown.
        if (hint == null) {
            return;
        }
        // Example with parentHeight 800 and a tip 200 high: tipsTop 500 stays 500, and tipsTop 700
        // becomes 600 so the tip ends at 800. A tip taller than the parent gives a negative value,
        // which max pins to 0.
        hint.setY(Math.max(0, Math.min(tipsTop, parentHeight - hint.getHeight())));
        // An empty URL skips the load and leaves the view's current image. Both URLs start empty
        // in WebDialogBase.
        if (backgroundView != null && dialog.tipsBgUrl.length() > 0) {
            Glide.with(dialog.context).load(dialog.tipsBgUrl).into(backgroundView);
        }
        if (okBackgroundView != null && dialog.btnBgUrl.length() > 0) {
            Glide.with(dialog.context).load(dialog.btnBgUrl).into(okBackgroundView);
        }
        // The tip is made visible only after it has been positioned and its loads have started.
        dialog.setTipsVisible(true);
    }
}
