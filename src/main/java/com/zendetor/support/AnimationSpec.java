/*
 * Immutable description of an animated shape group: a label, easing, four enter and exit
 * endpoints, pivot, bounds, layout, duration, child shapes, a click vector and an enabled flag,
 * all set once in the constructor. As a ContentFactory it turns itself into a ShapeContentImpl
 * that receives the drawable, the content group and this spec.
 */
package com.zendetor.support;

import java.util.ArrayList;
import java.util.List;

public final class AnimationSpec implements ContentFactory {

    public final Easing easing;
    public final Endpoint enterAnim;
    public final Endpoint exitAnim;
    public final Endpoint popEnterAnim;
    public final Endpoint popExitAnim;

    public final Layout layout;
    public final float duration;

    public final List children;
    public final String label;
    public final Bounds bounds;
    public final Vector2 pivot;

   public final Vector2 onClick;
   public final boolean enabled;

    public AnimationSpec(String label, Easing easing, Endpoint enterAnim, Endpoint exitAnim, Endpoint popEnterAnim, Endpoint popExitAnim, Vector2 pivot, Bounds bounds, Layout layout, float duration, ArrayList shapes, Vector2 onClick, boolean enabled) {
        this.label = label;
        this.easing = easing;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
    this.pivot = pivot;
    this.bounds = bounds;
    this.layout= layout;
    this.duration = duration;
    // The caller's list is stored itself, not copied, so later changes to that list show through
    // children.
    this.children = shapes;
    this.onClick = onClick;
        this.enabled = enabled;
    }


    @Override
    public final ContentModel createHandler(AnimatedDrawable animatedDrawable, AnimationComposition composition, BaseShapeContent animatableContentGroup) {
        return new ShapeContentImpl(animatedDrawable, animatableContentGroup, this);
    }
}
