/*
 * Listener that keeps a shape content's fullScale flag in step with its animation, true only when
 * the value is exactly 1.0f.
 */
package com.zendetor.mpc;

public final class ScaleStateUpdater implements PathProvider {
    public final BaseShapeContent content;

    public ScaleStateUpdater(BaseShapeContent baseShapeContent) {
        this.content = baseShapeContent;
    }

    @Override
    public final void onValueChanged() {
        BaseShapeContent baseShapeContent = this.content;
        boolean fullScale = baseShapeContent.animation.getValue() == 1.0f;
        // Invalidating only when the flag flips avoids a redraw on every animation tick.
        if (fullScale != baseShapeContent.fullScale) {
            baseShapeContent.fullScale = fullScale;
            baseShapeContent.drawable.invalidateSelf();
        }
    }
}
