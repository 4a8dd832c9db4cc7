/*
 * Runs an ImageView's animated drawable only while its lifecycle owner is started. onStart and
 * onStop set isRunning and call updateAnimationState, which starts or stops the view's current
 * drawable if it is Animatable. setDrawableWithAnimation stops the old drawable, swaps in the new
 * one and applies the same state. The view is reached by casting this to ImageTarget, so a
 * subclass that is not one fails with ClassCastException.
 */
package com.zendetor.support;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class DrawableAnimationHelper implements LifecycleCallbacks, DrawableTarget {
    public boolean isRunning;

    @Override
    public final void onCreate(final LifecycleHost lifecycleOwner) {
        RuntimeChecks.checkNotNullParameter((Object)lifecycleOwner, "owner");
    }

    @Override
    public final void onDestroy(final LifecycleHost lifecycleOwner) {
        RuntimeChecks.checkNotNullParameter((Object)lifecycleOwner, "owner");
    }

    @Override
    public final void onPause(final LifecycleHost lifecycleOwner) {
    }

    @Override
    public final void onResume(final LifecycleHost lifecycleOwner) {
    }

    @Override
    public final void onStart(final LifecycleHost lifecycleOwner) {
        this.isRunning = true;
        this.updateAnimationState();
    }

    @Override
    public final void onStop(final LifecycleHost lifecycleOwner) {
        this.isRunning = false;
        this.updateAnimationState();
    }

    public final void updateAnimationState() {
        final Drawable drawable = ((ImageTarget)this).imageView.getDrawable();
        Animatable animatable;
        if (drawable instanceof Animatable) {
            animatable = (Animatable)drawable;
        }
        else {
            animatable = null;
        }
        // Null and non-animated drawables are ignored, because instanceof is false for them.
        if (animatable == null) {
            return;
        }
        if (this.isRunning) {
            animatable.start();
        }
        else {
            animatable.stop();
        }
    }

    public final void setDrawableWithAnimation(final Drawable drawable) {
        final ImageView imageView = ((ImageTarget)this).imageView;
        final Drawable drawable2 = imageView.getDrawable();
        Animatable animatable;
        if (drawable2 instanceof Animatable) {
            animatable = (Animatable)drawable2;
        }
        else {
            animatable = null;
        }
        // Stopping the old drawable first keeps it from animating after it is replaced.
        if (animatable != null) {
            animatable.stop();
        }
        imageView.setImageDrawable(drawable);
        this.updateAnimationState();
    }
}
