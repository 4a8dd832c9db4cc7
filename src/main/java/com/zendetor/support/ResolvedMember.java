package com.zendetor.support;

/**
 * An immutable shape description whose createContent turns it into PolystarContent for drawing.
 */
public final class ResolvedMember implements ShapeModel {

    public final String name;

    public final PolystarType returnType;
    public final AnimatedValue getter;
    public final PositionValue parameterType;
    public final AnimatedValue setter;
    public final AnimatedValue adder;
    public final AnimatedValue remover;
    public final AnimatedValue initializer;
    public final AnimatedValue finalizer;

    public final boolean isStatic;
    public final boolean isSynthetic;

    /**
     * Arguments map to fields by position: the second through ninth fill returnType, getter,
     * parameterType, setter, adder, remover, initializer and finalizer in that order. The tenth
     * sets isStatic and the eleventh sets isSynthetic, so reordering them swaps these two flags
     * silently.
     */
    public ResolvedMember(String s, PolystarType polystarType, AnimatedValue metho1,
            PositionValue t1, AnimatedValue metho2, AnimatedValue metho3, AnimatedValue metho4,
            AnimatedValue init, AnimatedValue fin, boolean synch, boolean stat3) {
        this.name = s;
        this.returnType = polystarType;
        this.getter = metho1;
        this.parameterType = t1;
        this.setter = metho2;
        this.adder = metho3;
        this.remover = metho4;
        this.initializer = init;
        this.finalizer = fin;
        this.isStatic = synch;
        this.isSynthetic = stat3;
    }

    @Override
    public final ContentModel createContent(AnimatedDrawable lottieDrawable, LottieComposition lottieComposition, BaseShapeContent baseLayer) {
        // The composition argument is not used. The content is built from the drawable, the layer
        // and this model.
        return new PolystarContent(lottieDrawable, baseLayer, this);
    }
}
