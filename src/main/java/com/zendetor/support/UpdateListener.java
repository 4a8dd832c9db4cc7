/*
 * One animator update listener serves three uses, and its kind, fixed at construction, decides how
 * target is cast and what each frame drives. Kind 0 reports the normalized progress of an
 * AnimatedDrawable. Kind 1 feeds the animated float into a BottomSheetBehavior's shape drawable,
 * and any other kind forwards it to OO〇8 on a TextInputLayout's o〇ooo〇〇〇 field. A target of the
 * wrong type for its kind throws ClassCastException on the first update.
 */
package com.zendetor.support;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public UpdateListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.target;
                ProgressListener progressListener = animatedDrawable.progressListener;
                if (progressListener != null) {
                    AnimatedValue animatedValue = animatedDrawable.animatedValue;
                    AnimationComposition composition = animatedValue.composition;
                    float progress;
                    // Without a composition progress is 0; otherwise the current frame is
                    // normalized over the composition's frame range. Example: start 10, end 70 and
                    // current 25 give 15/60 = 0.25.
                    if (composition == null) {
                        progress = 0.0f;
                    } else {
                        float currentFrame = animatedValue.currentFrame;
                        float startFrame = composition.startFrame;
                        progress = (currentFrame - startFrame) / (composition.endFrame - startFrame);
                    }
                    progressListener.onProgress(progress);
                }
                return;
            case 1:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SheetShapeDrawable shapeDrawable = ((BottomSheetBehavior) this.target).〇〇;
                // The shape drawable may be null, in which case this update is skipped.
                if (shapeDrawable != null) {
                    shapeDrawable.setInterpolation(floatValue);
                }
                return;
            default:
                ((TextInputLayout) this.target).o〇ooo〇〇〇.OO〇8(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
