/*
 * Strokes groups of animated paths onto a canvas with one shared paint whose alpha, width, dash,
 * color filter, blur and shadow come from keyframe animations. The constructor builds those
 * animations, registers each with the supplied layer and listens to them, so any change
 * invalidates the owning drawable. setContents fills pathGroups, which both draw and getBounds
 * read, by sorting path items under the trim that governs them. draw configures the paint and
 * strokes every group, cutting paths to the trim's start, end and offset.
 */
package com.zendetor.support;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class StrokeContent
implements ValueChangeListener, KeyPathContent, DrawingItem {
    public final AnimatedDrawable lottieDrawable;
    public final KeyframeAnimationBase opacityAnimation;
    public final FloatAnimatable widthAnimation;
    /**
     * One animation per dash value, in constructor order; when empty, draw sets no dash effect on
     * the paint.
     */
    public final ArrayList dashArrayAnimations;

    /**
     * Scratch intervals refilled from dashArrayAnimations on every draw, with one slot per
     * animation.
     */
    public final float[] dashArray;

    /**
     * Layer that receives this content's animations and caches the last BlurMaskFilter together
     * with its radius.
     */
    public final BaseShapeContent blurCache;
    /**
     * Applies the layer's drop shadow to the paint; null when the layer has no shadow data.
     */
    public ShadowLayerPainter dashPattern;
    public KeyframeAnimationBase blurAnimation;
    /**
     * Last blur value draw saw, starting at 0.
     */
    public float blurRadius;
    public final PathMeasure pathMeasure;
    /**
     * Scratch paths reused by draw and getBounds: tempPath holds a merged group, tempPathCopy one
     * transformed content.
     */
    public final Path tempPath;
    public final Path tempPathCopy;
    public final RectF bounds;
    public final ArrayList pathGroups;
    public final AntiAliasPaint strokePaint;
    public final FloatAnimatable dashOffsetAnimation;
    public CallbackAnimation colorFilterAnimation;

    /**
     * Every animation this object listens to calls this on change, so the drawable redraws with
     * the new values.
     */
    @Override
    public final void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }


    @Override
    public void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        float[] localPoints = (float[]) DrawUtils.tempPoints.get();
        localPoints[0] = 0.0F;
        localPoints[1] = 0.0F;
        localPoints[2] = 37394.73F;
        localPoints[3] = 39575.234F;
        matrix.mapPoints(localPoints);
        // A matrix that collapses the test points leaves nothing to draw
        if (localPoints[0] == localPoints[2] || localPoints[1] == localPoints[3]) {
            ImageLoader.endSection();
            return;
        }
        IntegerAnimation opacity = (IntegerAnimation) this.opacityAnimation;
        // Opacity is read as a percentage and scaled into the parent's alpha, then clamped to
        // 0..255. Example: parentAlpha 255 and opacity 50 give 255 / 255 * 50 / 100 * 255 = 127.5,
        // truncated to 127.
        int var8 = ((int) ((float) parentAlpha / 255.0F * (float) opacity.getIntValue(opacity.getCurrentKeyframe(), opacity.getCurrentProgress()) / 100.0F * 255.0F));
        PointF pF = KeyPathUtils.pointF;
        int alpha = Math.max(0, Math.min(255, var8));
        AntiAliasPaint antiAliasPaint = this.strokePaint;
        antiAliasPaint.setAlpha(alpha);
        float animVal = this.widthAnimation.getFloatValue();
        // Width is the animated width times the matrix scale, e.g. 2 at scale 1.5 gives 3; a zero
        // or negative result returns before any path is stroked.
        antiAliasPaint.setStrokeWidth(DrawUtils.getScale(matrix) * animVal);
        if (antiAliasPaint.getStrokeWidth() <= 0.0F) {
            ImageLoader.endSection();
            return;
        }
        ArrayList dashArrayAnimations = this.dashArrayAnimations;
        if (!dashArrayAnimations.isEmpty()) {
            float scale = DrawUtils.getScale(matrix);
            // Even slots are dash lengths, clamped to at least 1, and odd slots are gaps, clamped
            // to at least 0.1, before scaling by the matrix. Example at scale 2: values 0.5 and
            // 0.05 become 1 and 0.1, then 2 and 0.2.
            for (int i = 0; i < dashArrayAnimations.size(); ++i) {
                float dashPatternLength = (Float) ((KeyframeAnimationBase) dashArrayAnimations.get(i)).getValue();
                dashArray[i] = dashPatternLength;
                if (i % 2 == 0) {
                    if (dashPatternLength < 1.0F) {
                        dashArray[i] = 1.0F;
                    }
                } else if (dashPatternLength < 0.1F) {
                    dashArray[i] = 0.1F;
                }

                dashArray[i] = dashArray[i] * scale;
            }

            // The offset is scaled like the intervals; with no offset animation the pattern starts
            // at 0.
            float dashOffset = this.dashOffsetAnimation == null
                    ? 0.0F
                    : ((Float) this.dashOffsetAnimation.getValue()).floatValue() * scale;
            antiAliasPaint.setPathEffect(new DashPathEffect(this.dashArray, dashOffset));
            ImageLoader.endSection();
        } else {
            ImageLoader.endSection();
        }

        if (this.colorFilterAnimation != null) {
            antiAliasPaint.setColorFilter((ColorFilter) this.colorFilterAnimation.getValue());
        }

        // blurRadius keeps the last value seen, so an unchanged nonzero blur skips the filter step
        // and the paint keeps its current mask filter, while a zero blur clears it.
        if (this.blurAnimation != null) {
            float blur = (Float) this.blurAnimation.getValue();
            if (blur == 0.0F) {
                antiAliasPaint.setMaskFilter(null);
            } else if (blur != this.blurRadius) {
                BaseShapeContent layer = this.blurCache;
                BlurMaskFilter filter;
                // The layer keeps the last filter so an unchanged radius reuses it
                if (layer.blurMaskFilterRadius == blur) {
                    filter = layer.blurMaskFilter;
                } else {
                    // The filter radius is half the animated value, e.g. a blur of 10 yields a
                    // BlurMaskFilter of radius 5.
                    filter = layer.blurMaskFilter = new BlurMaskFilter(blur / 2.0F, BlurMaskFilter.Blur.NORMAL);
                    layer.blurMaskFilterRadius = blur;
                }
                antiAliasPaint.setMaskFilter(filter);
            }
            this.blurRadius = blur;
        }

        // The shadow painter applies its settings to the same paint after blur and before any
        // stroking.
        if (this.dashPattern != null) {
            this.dashPattern.applyTo(antiAliasPaint);
        }

        // Each group is either trimmed by its own trim content or stroked whole as one merged
        // path.
        for (int groupIndex = 0; groupIndex < this.pathGroups.size(); groupIndex++) {
            PathGroup pathGroup = (PathGroup) this.pathGroups.get(groupIndex);
            MergeableContent mergeable = pathGroup.mergeable;
            Path path = this.tempPath;
            ArrayList contents = pathGroup.contents;
            if (mergeable != null) {
                path.reset();
                // Contents were added in reverse during setContents, so walking them backwards
                // restores their original order.
                for (int j = contents.size() - 1; j >= 0; j--) {
                    path.addPath(((PathItem) contents.get(j)).getPath(), matrix);
                }
                // Start and end are divided by 100 and the offset by 360 to give fractions of the
                // path length; an offset of 90 shifts the range by a quarter.
                float trimStartPercentage = (Float) mergeable.startAnimation.getValue() / 100.0F;
                float trimEndPercentage = (Float) mergeable.endAnimation.getValue() / 100.0F;
                float trimOffsetPercentage = (Float) mergeable.offsetAnimation.getValue() / 360.0F;

                // A range starting below 1% and ending above 99% is stroked whole without
                // measuring.
                if (trimStartPercentage < 0.01F && trimEndPercentage > 0.99F) {
                    canvas.drawPath(path, antiAliasPaint);
                    ImageLoader.endSection();
                } else {
                    PathMeasure pathMeasure = this.pathMeasure;
                    pathMeasure.setPath(path, false);
                    // The first getLength covers only the current contour, so the loop adds each
                    // further contour to get the length of the whole merged path.
                    float totalLength = pathMeasure.getLength();
                    while (pathMeasure.nextContour()) {
                        totalLength = pathMeasure.getLength() + totalLength;
                    }

                    float offsetLength = trimOffsetPercentage * totalLength;
                    float startLength = trimStartPercentage * totalLength + offsetLength;
                    // The end is capped one unit short of a full length past the start, so the
                    // range never spans the whole path. Example: total 100, start 0.2, end 0.6,
                    // offset 0 give startLength 20 and endLength min(60, 119) = 60.
                    float endLength = Math.min(trimEndPercentage * totalLength + offsetLength, startLength + totalLength - 1.0F);
                    float accumulatedLength = 0.0F;

                    // Each content is measured alone and placed at accumulatedLength along the
                    // merged path. Continuing the example with two contents of length 50: the
                    // first spans 0..50 and is trimmed from 20 / 50 = 0.4 to 1; the second spans
                    // 50..100 and is trimmed from 0 to (60 - 50) / 50 = 0.2. A content wholly
                    // outside the range is skipped.
                    for (int j = contents.size() - 1; j >= 0; j--) {
                        Path path1 = this.tempPathCopy;
                        path1.set(((PathItem) contents.get(j)).getPath());
                        path1.transform(matrix);
                        pathMeasure.setPath(path1, false);
                        float segmentLength = pathMeasure.getLength();
                        float wrappedEnd;
                        // The trimmed range wraps around past the end of the whole path
                        if (endLength > totalLength
                                && (wrappedEnd = endLength - totalLength) < accumulatedLength + segmentLength
                                && accumulatedLength < wrappedEnd) {
                            // When the start also lies past the end of the whole path, the trim
                            // begins at its excess over the total, as a fraction of this content's
                            // length; otherwise it begins at the content's start.
                            float trimStart = (startLength > totalLength)
                                    ? (startLength - totalLength) / segmentLength
                                    : 0.0F;
                            float trimEnd = Math.min(wrappedEnd / segmentLength, 1.0F);
                            DrawUtils.trimPath(path1, trimStart, trimEnd, 0.0F);
                            canvas.drawPath(path1, antiAliasPaint);
                        } else {
                            float segmentEnd = accumulatedLength + segmentLength;
                            if (!(segmentEnd < startLength) && !(accumulatedLength > endLength)) {
                                // The content lies fully inside the range, so it is stroked
                                // untrimmed.
                                if (segmentEnd <= endLength && startLength < accumulatedLength) {
                                    canvas.drawPath(path1, antiAliasPaint);
                                } else {
                                    float trimStart = (startLength < accumulatedLength)
                                            ? 0.0F
                                            : (startLength - accumulatedLength) / segmentLength;
                                    float trimEnd = (endLength > segmentEnd)
                                            ? 1.0F
                                            : (endLength - accumulatedLength) / segmentLength;
                                    DrawUtils.trimPath(path1, trimStart, trimEnd, 0.0F);
                                    canvas.drawPath(path1, antiAliasPaint);
                                }
                            }
                        }
                        accumulatedLength += segmentLength;
                    }
                    ImageLoader.endSection();
                }
            } else {
                // Without a trim the group's paths are merged and stroked as one path.
                path.reset();
                for (int j = contents.size() - 1; j >= 0; j--) {
                    path.addPath(((PathItem) contents.get(j)).getPath(), matrix);
                }
                ImageLoader.endSection();
                canvas.drawPath(path, antiAliasPaint);
                ImageLoader.endSection();
            }
        }
        ImageLoader.endSection();

    }

    @Override
    public final void resolveKeyPath(ElementPath keyPath, int depth, ArrayList accumulator,
            ElementPath currentPartialKeyPath) {
        KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void addValueCallback( TaggedHolder property, Object c) {
        // The key c picks which animation receives the callback; opacity and width always exist,
        // and a key matching no branch is ignored.
        if (c == AnimationProperty.OPACITY) {
            this.opacityAnimation.setValueCallback(property);
            return;
        }
         if (c == AnimationProperty.STROKE_WIDTH) {
            this.widthAnimation.setValueCallback(property);
            return;
        }
         if (c == AnimationProperty.COLOR_FILTER) {
            // The previous color filter animation is removed from the layer before replacement, so
            // only the current one stays registered; a null property just clears the field.
            if (this.colorFilterAnimation != null) {
                this.blurCache.removeAnimation(this.colorFilterAnimation);
            }
            
            if (property == null) {
                this.colorFilterAnimation = null;
                return;
            } 
            
                this.colorFilterAnimation = new CallbackAnimation(property, null);
                this.colorFilterAnimation.addListener(this);
                this.blurCache.addAnimation(this.colorFilterAnimation);
            
        } else if (c == AnimationProperty.BLUR_RADIUS) {
                // An existing blur animation, from the layer's blur data or an earlier call, only
                // gets the new callback; otherwise one is created, listened to and registered with
                // the layer as the constructor does.
                if (this.blurAnimation != null) {
                     this.blurAnimation.setValueCallback(property);
                    return;
                }
            
                this.blurAnimation = new CallbackAnimation(property, null);
                this.blurAnimation.addListener(this);
                this.blurCache.addAnimation(this.blurAnimation);
            
        }
        else if (c == AnimationProperty.DROP_SHADOW_COLOR && this.dashPattern != null) {
                 this.dashPattern.colorAnimation.setValueCallback(property);
            
        } else if (c == AnimationProperty.DROP_SHADOW_OPACITY && this.dashPattern != null) {
                 this.dashPattern.setOpacityCallback(property);
            
        } else if (c == AnimationProperty.DROP_SHADOW_DX && this.dashPattern != null) {
                ShadowLayerPainter shadowLayerPainter = this.dashPattern;
                 shadowLayerPainter.dxAnimation.setValueCallback(property);
            
        }
        else if (c == AnimationProperty.DROP_SHADOW_DY && this.dashPattern != null) {
                ShadowLayerPainter shadowLayerPainter = this.dashPattern;
                 shadowLayerPainter.dyAnimation.setValueCallback(property);
            
        }
        else if (c == AnimationProperty.DROP_SHADOW_RADIUS && this.dashPattern != null) {
                ShadowLayerPainter shadowLayerPainter = this.dashPattern;
                  shadowLayerPainter.radiusAnimation.setValueCallback(property);
        }
    }

    @Override
    public final void setContents(final List oldContents,
                            final List newContents) {
        MergeableContent mergeable = null;
        // Scanning from the end makes the lowest-index INDIVIDUALLY trim among old contents win;
        // it becomes the default trim for path items met before any trim in the new contents.
        for (int i = oldContents.size() - 1; -1 < i; i--) {
            ContentItem content = (ContentItem) oldContents.get(i);
            if (content instanceof MergeableContent && ((MergeableContent) content).mergeMode == MergeMode.INDIVIDUALLY) {
                mergeable = (MergeableContent) content;
            }
        }
        if (mergeable != null) {
            mergeable.attach(this);
        }

        PathGroup mergeable2 = null;
        // New contents are walked from the end: each INDIVIDUALLY trim closes the open group and
        // opens one it governs, and each path item joins the open group. Example, new contents
        // pathA, trimT, pathB: pathB opens a group with the default trim, trimT adds it and opens
        // its own, pathA joins T's group, which is added after the loop. Other content is ignored,
        // and groups are appended to pathGroups.
        for (int i = newContents.size() - 1; i >= 0; i--) {
            ContentItem content = (ContentItem) newContents.get(i);
            if (content instanceof MergeableContent && ((MergeableContent) content).mergeMode == MergeMode.INDIVIDUALLY) {
                if (mergeable2 != null) {
                    this.pathGroups.add(mergeable2);
                }

                mergeable2 = new PathGroup( (MergeableContent) content);
                ((MergeableContent) content).attach(this);
            } else if (content instanceof PathItem) {
                if (mergeable2 == null) {
                    mergeable2 = new PathGroup(mergeable);
                }
                mergeable2.contents.add((PathItem) content);
            }
        }

        if (mergeable2 != null) {
            this.pathGroups.add(mergeable2);
        }
    }

    @Override
    public final void getBounds(final RectF outBounds, final Matrix localMatrix, final boolean applyParents) {
        this.tempPath.reset();
        for (int i = 0; i < this.pathGroups.size(); i++) {
            PathGroup pathGroup2 = (PathGroup) this.pathGroups.get(i);
            for (int j = 0; j < pathGroup2.contents.size(); j++) {
                this.tempPath.addPath(((PathItem) pathGroup2.contents.get(j)).getPath(), localMatrix);
            }
        }
        this.tempPath.computeBounds(this.bounds, false);
        float f2 = this.widthAnimation.getFloatValue();
        // Each edge moves out by half the animated stroke width. Example: path bounds 0..10 with
        // width 4 become -2..12.
        this.bounds.set(this.bounds.left - f2 / 2.0F, this.bounds.top - f2 / 2.0F, this.bounds.right + f2 / 2.0F, this.bounds.bottom + f2 / 2.0F);

        outBounds.set(this.bounds);
        // One more unit is added on every side, so the example becomes -3..13.
        outBounds.set(outBounds.left - 1.0F, outBounds.top - 1.0F, outBounds.right + 1.0F, outBounds.bottom + 1.0F);
        ImageLoader.endSection();
    }


    public StrokeContent(final AnimatedDrawable animatedDrawable,

            final BaseShapeContent shadowScrim,
            final Paint.Cap cap,
            final Paint.Join join,
            final float strokeMiterLimit,
            final Endpoint anotherAnimation,
            final AnimatableSource floatKeyframeAnimation,
            final List dashValues,
            final AnimatableSource anotherAnimatable) {

        super();
        this.pathMeasure = new PathMeasure();
        this.tempPath = new Path();
        this.tempPathCopy = new Path();
        this.bounds = new RectF();
        this.pathGroups = new ArrayList();
        this.strokePaint = new AntiAliasPaint(1);
        this.blurRadius = 0.0F;

        this.lottieDrawable = animatedDrawable;
        this.blurCache = shadowScrim;

        this.strokePaint.setStyle(Paint.Style.STROKE);
        
        this.strokePaint.setStrokeCap(cap);
        
        this.strokePaint.setStrokeJoin(join);
        
        this.strokePaint.setStrokeMiter(strokeMiterLimit);

        // The dash offset is optional: it stays null when its source is null, which draw reads as
        // an offset of 0.
        this.opacityAnimation = anotherAnimation.createAnimation();
        
        this.widthAnimation = (FloatAnimatable) floatKeyframeAnimation.createAnimation();
        
        if (anotherAnimatable == null)
        {
            this.dashOffsetAnimation = null;
        }
        else {
            this.dashOffsetAnimation = (FloatAnimatable) anotherAnimatable.createAnimation();
        }

        // dashArray gets one slot per dash value so draw can write each animation's value by
        // index.
        this.dashArrayAnimations = new ArrayList(dashValues.size());

        this.dashArray = new float[dashValues.size()];

        for (int v = 0; v < dashValues.size(); v++)
        {
            this.dashArrayAnimations.add(((AnimatableSource) dashValues.get(v)).createAnimation());
        }

        // Every animation is registered with the layer and then listened to, so each value change
        // reaches onValueChanged.
        shadowScrim.addAnimation(this.opacityAnimation);
        shadowScrim.addAnimation(this.widthAnimation);
        for (int v = 0; v < this.dashArrayAnimations.size(); v++)
        {
            shadowScrim.addAnimation((KeyframeAnimationBase) this.dashArrayAnimations.get(v));
        }
        
        if (this.dashOffsetAnimation != null)
        {
            shadowScrim.addAnimation(this.dashOffsetAnimation);
        }
        
        this.opacityAnimation.addListener(this);
        
        this.widthAnimation.addListener(this);
        
        for (int v = 0; v < dashValues.size(); v++)
        {
            ((KeyframeAnimationBase) this.dashArrayAnimations.get(v)).addListener(this);
        }

        if (this.dashOffsetAnimation != null)
        {
            this.dashOffsetAnimation.addListener(this);
        }

        // Blur is animated only when the layer carries blur data; otherwise blurAnimation stays
        // null until a BLUR_RADIUS callback creates it.
        if (shadowScrim.getBlurData() != null)
        {
            this.blurAnimation = ((AnimatableSource) shadowScrim.getBlurData().blurAmount).createAnimation();
            this.blurAnimation.addListener(this);
            shadowScrim.addAnimation(this.blurAnimation);
        }
        
        // The shadow painter exists only when the layer has shadow data.
        if (shadowScrim.getShadowData() != null)
        {
            this.dashPattern = new ShadowLayerPainter(this, shadowScrim, shadowScrim.getShadowData());
        }
    }
}
