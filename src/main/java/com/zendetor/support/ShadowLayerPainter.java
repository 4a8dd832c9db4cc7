/*
 * Drives an animated drop shadow: five keyframe animations for color, opacity, direction, distance
 * and radius are created from the shadow properties and added to the owning shape content, and
 * each reports changes back here. A change marks the shadow pending and is passed on to the
 * delegate; applyShadow then recomputes the paint's shadow layer once per batch of changes.
 */
package com.zendetor.support;

import android.graphics.Color;

public final class ShadowLayerPainter implements PathProvider {
    public final FloatKeyframeAnimator alpha;
    public final FloatKeyframeAnimator angle;
    public final KeyframeAnimator color;
    public final PathProvider delegate;
    public final FloatKeyframeAnimator distance;
    /**
     * Starts true so the first applyShadow always sets the shadow layer.
     */
    public boolean pending = true;
    public final FloatKeyframeAnimator radius;

    public ShadowLayerPainter(PathProvider provider, BaseShapeContent baseShapeContent, DropShadowProperties dropShadowProperties) {
        this.delegate = provider;
        KeyframeAnimator anim = ((Endpoint) dropShadowProperties.color).createAnimation();
        this.color = anim;
        anim.addListener(this);
        baseShapeContent.addAnimation(anim);
        KeyframeAnimator anim2 = ((FloatProperty) dropShadowProperties.opacity).createAnimation();
        this.alpha = (FloatKeyframeAnimator) anim2;
        anim2.addListener(this);
        baseShapeContent.addAnimation(anim2);
        KeyframeAnimator anim3 = ((FloatProperty) dropShadowProperties.direction).createAnimation();
        this.angle = (FloatKeyframeAnimator) anim3;
        anim3.addListener(this);
        baseShapeContent.addAnimation(anim3);
        KeyframeAnimator anim4 = ((FloatProperty) dropShadowProperties.distance).createAnimation();
        this.distance = (FloatKeyframeAnimator) anim4;
        anim4.addListener(this);
        baseShapeContent.addAnimation(anim4);
        KeyframeAnimator anim5 = ((FloatProperty) dropShadowProperties.radius).createAnimation();
        this.radius = (FloatKeyframeAnimator) anim5;
        anim5.addListener(this);
        baseShapeContent.addAnimation(anim5);
    }

    @Override
    public final void onValueChanged() {
        this.pending = true;
        this.delegate.onValueChanged();
    }

    /**
     * The callback is installed on the opacity animation, wrapped in ScaledValueCallback; null
     * removes it.
     */
    public final void setShadowColor(TaggedHolder lottieValueCallback) {
        if (lottieValueCallback == null) {
            this.alpha.setValueCallback(null);
        } else {
            this.alpha.setValueCallback(new ScaledValueCallback(lottieValueCallback));
        }
    }

    public final void applyShadow(ShadowPaint paint) {
        // When nothing has changed the call does nothing, so a different paint passed in is left
        // without a shadow until some animation changes again.
        if (this.pending) {
            this.pending = false;
            // Converts the angle from degrees to radians.
            double radians = ((Float) this.angle.getValue()).floatValue() * 0.017453292519943295d;
            float floatValue = (Float) this.distance.getValue();
            // The offset is sin(angle) * distance across and -cos(angle) * distance down: at 90
            // degrees and distance 10 that gives (10, about 0), at 0 degrees (0, -10), so 0
            // degrees points up.
            float f = (float) Math.sin(radians) * floatValue;
            float f2 = (float) Math.cos(radians + 3.141592653589793d) * floatValue;
            int intValue = ((Integer) this.color.getValue()).intValue();
            // The opacity value is rounded and used as the 0 to 255 alpha, replacing the color's
            // own alpha.
            int argb = Color.argb(Math.round(((Float) this.alpha.getValue()).floatValue()), Color.red(intValue), Color.green(intValue), Color.blue(intValue));
            paint.setShadowLayer(((Float) this.radius.getValue()).floatValue(), f, f2, argb);
        }
    }
}
