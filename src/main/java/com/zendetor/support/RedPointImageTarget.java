/*
 * A Glide target for a web dialog's red point image. Each loaded bitmap is stored on the dialog,
 * then shown on the dialog's floating button if the dialog has one.
 */
package com.zendetor.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a web dialog's red point image (kind 0 PopupDialog, 1 Dialog2) and shows it on its
 * floating button.
 */
public final class RedPointImageTarget extends CustomTarget<Bitmap> {
    public final WebDialogBase<?> dialog;
    public final int kind;

    public RedPointImageTarget(WebDialogBase<?> dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The bitmap is stored before the button check, so the dialog holds it whether or not a
        // button exists yet.
        dialog.redPointBitmap = resource;
        if (dialog.floatButton != null) {
            dialog.floatButton.setBitmap(resource);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
