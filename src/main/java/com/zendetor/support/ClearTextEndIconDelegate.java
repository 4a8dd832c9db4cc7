/*
 * Shows an end icon only while the edit text or the icon has focus and the field holds text. It
 * scales and fades the icon in, and fades it out. initAnimators builds one show set (scale 0.8 to
 * 1 with alpha 0 to 1) and one fade-out animator, and animateEndIcon switches between them, so
 * initAnimators must run before any visibility change. setEditText stores the field and sets the
 * starting visibility without animation. Later changes animate through
 * onInputLayoutSetEndIconVisible when the layout has suffix text, and through refreshEndIconState
 * when it does not.
 */
package com.zendetor.support;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public AnimatorSet showAnimatorSet;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;
    public final int hideDuration;
    public final int showDuration;
    /**
     * A single instance serves both the layout and the edit text focus hooks, because both getters
     * return it.
     */
    public final FocusChangeHandler focusChangeListener = new FocusChangeHandler(this, 0);
    public final IconClickListener onIconClickListener = new IconClickListener(this, 8);
    public EditText editText;
    public ValueAnimator fadeOutAnimator;

    public ClearTextEndIconDelegate(ParentLayout endLayout) {
        super(endLayout);
        Context context = endLayout.getContext();
        int durationAttr = MotionAttrs.motionDurationShort3;
        // Both durations resolve the same motion attribute and differ only in fallback: 100 here,
        // 150 for hideDuration.
        this.showDuration = MotionUtils.resolveInteger(context, durationAttr, 100);
        this.hideDuration = MotionUtils.resolveInteger(endLayout.getContext(), durationAttr, 150);
        this.linearInterpolator = MotionUtils.resolveInterpolator(endLayout.getContext(), MotionAttrs.motionEasingLinearInterpolator, Interpolators.LINEAR);
        this.emphasizedInterpolator = MotionUtils.resolveInterpolator(endLayout.getContext(), MotionAttrs.motionEasingEmphasizedInterpolator, Interpolators.EMPHASIZED);
    }

    @Override
    public final void setUp() {
        EditText editText = this.editText;
        if (editText != null) {
            // post queues the work on the edit text's UI thread rather than running it now; with
            // no edit text set yet, setUp does nothing.
            editText.post(new DelegateRunnable(this, 3));
        }
    }

    @Override
    public final int getEndIconDrawableRes() {
        return DrawableRes.mtrl_ic_cancel;
    }

    @Override
    public final int getEndIconContentDescription() {
        return StringRes.clear_text_end_icon_content_description;
    }

    @Override
    public final View.OnFocusChangeListener getOnFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.onIconClickListener;
    }

    @Override
    public final View.OnFocusChangeListener getEditTextOnFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        // The starting visibility is applied directly from the same focus-and-text test that later
        // drives the animations.
        this.endIconLayout.setEndIconVisible(shouldShowEndIcon());
    }

    @Override
    public final void onInputLayoutSetEndIconVisible(boolean visible) {
        // Animates only when suffix text exists; without a suffix, visibility changes go through
        // refreshEndIconState instead.
        if (this.inputLayout.suffixText == null) {
            return;
        }
        animateEndIcon(visible);
    }

    @Override
    public final void refreshEndIconState() {
        if (this.inputLayout.suffixText != null) {
            return;
        }
        animateEndIcon(shouldShowEndIcon());
    }

    public final void animateEndIcon(boolean shouldBeVisible) {
        // If the current visibility already equals the target, the animator is started and ended
        // at once, jumping to its end values.
        boolean wasVisible = (this.endIconView.getVisibility() == View.VISIBLE) == shouldBeVisible;
        // A show request is ignored while the show set is already running. The hide branch has no
        // such guard, so a repeated hide restarts the fade-out. Example: if the icon is already
        // visible and show is requested, the set starts and ends at once, snapping to scale 1 and
        // alpha 1.
        if (shouldBeVisible && !this.showAnimatorSet.isRunning()) {
            this.fadeOutAnimator.cancel();
            this.showAnimatorSet.start();
            if (wasVisible) {
                this.showAnimatorSet.end();
            }
        } else if (!shouldBeVisible) {
            this.showAnimatorSet.cancel();
            this.fadeOutAnimator.start();
            if (wasVisible) {
                this.fadeOutAnimator.end();
            }
        }
    }

    public final boolean shouldShowEndIcon() {
        EditText editText = this.editText;
        // Needs a non-null field, focus on the field or the icon, and at least one character; a
        // focused but empty field gives false.
        return editText != null && (editText.hasFocus() || this.endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }

    @Override
    public final void initAnimators() {
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimator.setInterpolator(this.emphasizedInterpolator);
        // The scale uses hideDuration (fallback 150) while the alpha uses showDuration (fallback
        // 100), so with fallbacks the scale runs 50 ms longer than the fade-in.
        scaleAnimator.setDuration(this.hideDuration);
        scaleAnimator.addUpdateListener(new ValueUpdateListener(this, 0));
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.setInterpolator(this.linearInterpolator);
        alphaAnimator.setDuration(this.showDuration);
        alphaAnimator.addUpdateListener(new ValueUpdateListener(this, 1));
        AnimatorSet animatorSet = new AnimatorSet();
        this.showAnimatorSet = animatorSet;
        animatorSet.playTogether(scaleAnimator, alphaAnimator);
        this.showAnimatorSet.addListener(new AnimatorStateListener(this, 0));
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimatorOfFloat.setInterpolator(this.linearInterpolator);
        valueAnimatorOfFloat.setDuration(this.showDuration);
        // Built with the same listener arguments as the fade-in alpha animator, running the value
        // from 1 down to 0.
        valueAnimatorOfFloat.addUpdateListener(new ValueUpdateListener(this, 1));
        this.fadeOutAnimator = valueAnimatorOfFloat;
        valueAnimatorOfFloat.addListener(new AnimatorStateListener(this, 1));
    }
}
