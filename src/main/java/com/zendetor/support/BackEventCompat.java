/*
 * Copies the touch position, progress and swipe edge of a platform BackEvent into final public
 * fields, reading each through the BackEventApi singleton, and prints them in toString.
 */
package com.zendetor.support;

import android.window.BackEvent;

public final class BackEventCompat {

    public final int swipeEdge;

    public final float touchX;

    public final float progress;

    public final float touchY;

    public BackEventCompat(BackEvent backEvent) {
        BackEventApi extractor = BackEventApi.INSTANCE;
        float touchX = extractor.getTouchX(backEvent);
        float touchY = extractor.getTouchY(backEvent);
        float progress = extractor.getProgress(backEvent);
        int i = extractor.getSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = i;
    }

    public String toString() {
        // Builds the text up to swipeEdge=, then hands the edge value and the closing brace to
        // StringBuilders.closeWith.
        StringBuilder builder = new StringBuilder("BackEventCompat{touchX=").append(this.touchX).append(", touchY=").append(this.touchY).append(", progress=").append(this.progress).append(", swipeEdge=");
        return StringBuilders.closeWith(builder, this.swipeEdge, '}');
    }
}
