/*
 * Runnable animation task that builds a FadeDrawable from an image view's current drawable and an
 * IconProvider's icon, then hands it to the helper. The constructor rejects a non-positive
 * duration before run can be called.
 */
package com.zendetor.support;

public final class DrawableAnimationTask implements AnimationTask {
    public final DrawableAnimationHelper helper;
    public final IconProvider iconProvider;
    public final int durationMillis;
    public final boolean reverse;

    public DrawableAnimationTask(DrawableAnimationHelper helper, IconProvider iconProvider, int durationMillis, boolean reverse) {
        this.helper = helper;
        this.iconProvider = iconProvider;
        this.durationMillis = durationMillis;
        this.reverse = reverse;
        // Zero is rejected as well as negatives, so 0 or -5 throws IllegalArgumentException after
        // the fields are assigned.
        boolean z = durationMillis > 0;

        if (!z) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    @Override
    public final void run() {
        DrawableAnimationHelper drawableAnimationHelper = this.helper;
        IconProvider iconProvider = this.iconProvider;
        // The helper must be a ViewDrawableHelper or the cast fails. The fifth argument is false
        // only for an IconSuccess whose cached flag is true; any IconFailure or other provider
        // passes true.
        FadeDrawable transitionDrawable = new FadeDrawable(
                ((ViewDrawableHelper) drawableAnimationHelper).view.getDrawable(),
                iconProvider.getIcon(),
                iconProvider.getTarget().scale,
                this.durationMillis,
                iconProvider instanceof IconSuccess ? !((IconSuccess) iconProvider).cached : true,
                this.reverse);
        // Only IconSuccess and IconFailure are applied; for any other provider the FadeDrawable is
        // built and then dropped.
        if (iconProvider instanceof IconSuccess) {
            drawableAnimationHelper.setDrawableWithAnimation(transitionDrawable);
        } else if (iconProvider instanceof IconFailure) {
            drawableAnimationHelper.setDrawableWithAnimation(transitionDrawable);
        }
    }
}
