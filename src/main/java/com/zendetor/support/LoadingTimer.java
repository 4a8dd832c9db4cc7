package com.zendetor.support;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Takes the loading overlay of the web dialog with a close button away after ten seconds, if the
 * page has not done so.
 */
public final class LoadingTimer extends CountDownTimer {
    public final DismissableDialog dialog;

    public LoadingTimer(DismissableDialog dialog) {
        super(10000L, 1000L);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        View loading = dialog.getLoadingView();
        if (loading != null) {
            dialog.layout.removeView(loading);
        }
    }
}
