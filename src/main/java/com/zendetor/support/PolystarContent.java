/*
 * Builds and caches an android Path for an animated star or regular polygon from keyframe tracks
 * for point count, position, rotation, outer radius and outer roundness, plus inner radius and
 * inner roundness for stars only. The constructor registers each track with the owning base
 * content and subscribes to it, so any value change clears the cache flag and asks the drawable to
 * redraw. getPath then rebuilds the shape lazily, offsets it by the position and hands it to the
 * path cache, which holds the trim contents gathered in setContents. addValueCallback lets callers
 * override individual tracks.
 */
package com.zendetor.support;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class PolystarContent implements PathContent, PathProvider, MapperSourceBundle {
    /**
     * False after construction and after any track change; getPath rebuilds only while this is
     * false.
     */
    public boolean pathValid;
    /**
     * One Path is reused for every rebuild; getPath resets it rather than allocating, so callers
     * receive the same object each time.
     */
    public final Path path = new Path();
    /**
     * Collects simultaneous trim contents from setContents and applies them to each freshly built
     * path.
     */
    public final PathCache pathCache = new PathCache(0);
    public final AnimatedDrawable drawable;
    public final String name;
    public final PolystarType type;
    public final boolean hidden;
    public final boolean reversed;
    public final FloatAnimatable pointsAnimation;
    public final KeyframeTrack positionAnimation;
    public final FloatAnimatable rotationAnimation;
    public final FloatAnimatable outerRadiusAnimation;
    public final FloatAnimatable outerRoundnessAnimation;
    public final FloatAnimatable innerRadiusAnimation;
    public final FloatAnimatable innerRoundnessAnimation;

    public PolystarContent(AnimatedDrawable animatable, BaseShapeContent baseShapeContent, ResolvedMember polystarShape) {
        this.drawable = animatable;
        this.name = polystarShape.name;
        PolystarType returnType = polystarShape.returnType;
        this.type = returnType;
        this.hidden = polystarShape.isStatic;
        this.reversed = polystarShape.isSynthetic;
        KeyframeTrack createAnimation = polystarShape.getter.createAnimation();
        this.pointsAnimation = (FloatAnimatable) createAnimation;
        this.positionAnimation = polystarShape.parameterType.createAnimation();
        KeyframeTrack createAnimation2 = polystarShape.setter.createAnimation();
        this.rotationAnimation = (FloatAnimatable) createAnimation2;
        KeyframeTrack createAnimation3 = polystarShape.remover.createAnimation();
        this.outerRadiusAnimation = (FloatAnimatable) createAnimation3;
        KeyframeTrack createAnimation4 = polystarShape.finalizer.createAnimation();
        this.outerRoundnessAnimation = (FloatAnimatable) createAnimation4;
        // Inner radius and inner roundness exist only for stars; for polygons they stay null,
        // which the star-only registration below and addValueCallback rely on.
        if (returnType == PolystarType.STAR) {
            this.innerRadiusAnimation = (FloatAnimatable) polystarShape.adder.createAnimation();
            this.innerRoundnessAnimation = (FloatAnimatable) polystarShape.initializer.createAnimation();
        } else {
            this.innerRadiusAnimation = null;
            this.innerRoundnessAnimation = null;
        }
        // Registering with the base content lets it drive these tracks; the star-only tracks are
        // registered only when they exist.
        baseShapeContent.addAnimation(createAnimation);
        baseShapeContent.addAnimation(this.positionAnimation);
        baseShapeContent.addAnimation(createAnimation2);
        baseShapeContent.addAnimation(createAnimation3);
        baseShapeContent.addAnimation(createAnimation4);
        if (returnType == PolystarType.STAR) {
            baseShapeContent.addAnimation(this.innerRadiusAnimation);
            baseShapeContent.addAnimation(this.innerRoundnessAnimation);
        }
        // Each track reports to onValueChanged, so every animated property invalidates the cached
        // path.
        createAnimation.addListener(this);
        this.positionAnimation.addListener(this);
        createAnimation2.addListener(this);
        createAnimation3.addListener(this);
        createAnimation4.addListener(this);
        if (returnType == PolystarType.STAR) {
            this.innerRadiusAnimation.addListener(this);
            this.innerRoundnessAnimation.addListener(this);
        }
    }

    @Override
    public final void onValueChanged() {
        // Marks the cached path stale before requesting a redraw, so the draw that follows
        // rebuilds it through getPath.
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Path getPath() {
        boolean valid = this.pathValid;
        Path path = this.path;
        if (valid) {
            return path;
        }
        // The reset happens before the hidden check, so a hidden shape yields an empty path that
        // is still cached as valid.
        path.reset();
        if (this.hidden) {
            this.pathValid = true;
            return path;
        }
        // The enum ordinal selects the branch: 0 builds a star, 1 a polygon, and any other ordinal
        // leaves the path empty.
        int ordinal = this.type.ordinal();
        KeyframeTrack positionTrack = this.positionAnimation;
        KeyframeTrack outerRoundnessTrack = this.outerRoundnessAnimation;
        KeyframeTrack outerRadiusTrack = this.outerRadiusAnimation;
        KeyframeTrack rotationTrack = this.rotationAnimation;
        KeyframeTrack pointsTrack = this.pointsAnimation;
        switch (ordinal) {
            case 0: {
                // Star: alternates between outer and inner points.
                float numPoints = (Float) pointsTrack.getValue();
                // Rotation is in degrees and shifted by -90 so that with zero rotation the first
                // point sits straight up; a null rotation track counts as 0. Example: rotation 30
                // gives a start angle of -60 degrees, converted to radians.
                double startAngle = Math.toRadians((rotationTrack == null ? 0.0
                        : ((Float) rotationTrack.getValue()).floatValue()) - 90.0);
                double pointCount = numPoints;
                // Each point spans a full turn divided by the point count, and a star alternates
                // outer and inner vertices every half step. Example: 5 points give 72 degrees per
                // point and 36 per half step. Reversed shapes walk the angles the other way.
                float baseAnglePerPoint = (float) (6.283185307179586 / pointCount);
                float anglePerPoint = this.reversed ? baseAnglePerPoint * -1.0F : baseAnglePerPoint;
                float halfAnglePerPoint = anglePerPoint / 2.0F;
                // A fractional point count draws a partial point. Example: 5.5 points give a
                // fraction of 0.5 and a half step of about 32.73 degrees, so the start angle moves
                // forward by (1 - 0.5) times that, about 16.36 degrees.
                float partialPointAmount = numPoints - (int) numPoints;
                if (partialPointAmount != 0.0F) {
                    startAngle += (double) ((1.0F - partialPointAmount) * halfAnglePerPoint);
                }
                float outerRadius = (Float) outerRadiusTrack.getValue();
                float innerRadius = (Float) this.innerRadiusAnimation.getValue();
                KeyframeTrack innerRoundnessTrack = this.innerRoundnessAnimation;
                float innerRoundness;
                // Roundness tracks hold percentages, so 50 becomes 0.5; a null track means no
                // rounding.
                if (innerRoundnessTrack != null) {
                    innerRoundness = (Float) innerRoundnessTrack.getValue() / 100.0F;
                } else {
                    innerRoundness = 0.0F;
                }
                float outerRoundness;
                if (outerRoundnessTrack != null) {
                    outerRoundness = (Float) outerRoundnessTrack.getValue() / 100.0F;
                } else {
                    outerRoundness = 0.0F;
                }
                float previousX;
                double currentAngle;
                float partialPointRadius;
                float previousY;
                // With a partial point, the path starts at a radius that MathUtils.lerp derives
                // from both radii and the fraction, and the first step is only that fraction of a
                // half step. Otherwise it starts on the outer radius and steps a full half angle.
                // partialPointRadius stays 0 in the whole-point case, and the loop uses that as
                // its no-partial signal.
                if (partialPointAmount != 0.0F) {
                    partialPointRadius = MathUtils.lerp(outerRadius, innerRadius, partialPointAmount, innerRadius);
                    double startRadius = partialPointRadius;
                    previousX = (float) (Math.cos(startAngle) * startRadius);
                    previousY = (float) (startRadius * Math.sin(startAngle));
                    path.moveTo(previousX, previousY);
                    currentAngle = startAngle + anglePerPoint * partialPointAmount / 2.0F;
                } else {
                    double startRadius = outerRadius;
                    previousX = (float) (Math.cos(startAngle) * startRadius);
                    previousY = (float) (startRadius * Math.sin(startAngle));
                    path.moveTo(previousX, previousY);
                    currentAngle = startAngle + halfAnglePerPoint;
                    partialPointRadius = 0.0F;
                }
                // Two segments per point, rounded up: 5 points give 10 and 5.5 give 12.
                // longSegment starts at 0, so the first segment ends on the inner radius and the
                // radii then alternate.
                double numSegments = Math.ceil(pointCount) * 2.0;
                int index = 0;
                int longSegment = 0;
                while (true) {
                    double segment = index;
                    if (!(segment < numSegments)) {
                        break;
                    }
                    float radius = longSegment != 0 ? outerRadius : innerRadius;
                    float segmentAngle;
                    // For a partial point, the second-to-last segment advances only the fractional
                    // angle, and the last segment ends on the same partial radius used for the
                    // starting vertex.
                    if (partialPointRadius != 0.0F && segment == numSegments - 2.0) {
                        segmentAngle = anglePerPoint * partialPointAmount / 2.0F;
                    } else {
                        segmentAngle = halfAnglePerPoint;
                    }
                    if (partialPointRadius != 0.0F && segment == numSegments - 1.0) {
                        radius = partialPointRadius;
                    }
                    double pointRadius = radius;
                    float x = (float) (Math.cos(currentAngle) * pointRadius);
                    float y = (float) (pointRadius * Math.sin(currentAngle));
                    // With both roundness values at zero the edges are straight lines; otherwise
                    // each edge becomes a cubic curve.
                    if (innerRoundness == 0.0F && outerRoundness == 0.0F) {
                        path.lineTo(x, y);
                    } else {
                        // Subtracting a quarter turn from a vertex's polar angle gives a direction
                        // perpendicular to its radius, which serves as the tangent for that
                        // vertex's control handle.
                        double previousPointAngle = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966);
                        float cp1Dx = (float) Math.cos(previousPointAngle);
                        float cp1Dy = (float) Math.sin(previousPointAngle);
                        double pointAngle = (float) (Math.atan2(y, x) - 1.5707963267948966);
                        float cp2Dx = (float) Math.cos(pointAngle);
                        float cp2Dy = (float) Math.sin(pointAngle);
                        // Each handle's length scales the radius of the vertex it belongs to by
                        // that vertex's roundness and a fixed factor. The handle leaving the
                        // previous vertex uses the previous vertex's values, and the handle
                        // entering the current vertex uses the current vertex's values.
                        float cp1Radius = (longSegment != 0 ? innerRadius : outerRadius) * (longSegment != 0 ? innerRoundness : outerRoundness) * 0.47829F;
                        float cp1x = cp1Dx * cp1Radius;
                        float cp1y = cp1Radius * cp1Dy;
                        float cp2Radius = (longSegment != 0 ? outerRadius : innerRadius) * (longSegment != 0 ? outerRoundness : innerRoundness) * 0.47829F;
                        float cp2x = cp2Dx * cp2Radius;
                        float cp2y = cp2Radius * cp2Dy;
                        // On a partial star, the first segment's leaving handle and the last
                        // segment's entering handle shrink by the fraction, so the short partial
                        // point gets proportionally short handles.
                        if (partialPointAmount != 0.0F) {
                            if (index == 0) {
                                cp1x *= partialPointAmount;
                                cp1y *= partialPointAmount;
                            } else if (segment == numSegments - 1.0) {
                                cp2x *= partialPointAmount;
                                cp2y *= partialPointAmount;
                            }
                        }
                        path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
                    }
                    // State advances after each segment: the angle steps, the inner/outer toggle
                    // flips, and this vertex becomes the previous one for the next curve.
                    currentAngle += (double) segmentAngle;
                    longSegment ^= 1;
                    index++;
                    previousX = x;
                    previousY = y;
                }
                // Vertices are built around the origin and then shifted by the animated position.
                PointF position = (PointF) positionTrack.getValue();
                path.offset(position.x, position.y);
                path.close();
                break;
            }
            case 1: {
                // Polygon: all points on the outer radius.
                int numPoints = (int) Math.floor(((Float) pointsTrack.getValue()).floatValue());
                double startAngle = Math.toRadians((rotationTrack == null ? 0.0
                        : ((Float) rotationTrack.getValue()).floatValue()) - 90.0);
                double pointCount = numPoints;
                float roundness = (Float) outerRoundnessTrack.getValue() / 100.0F;
                float radius = (Float) outerRadiusTrack.getValue();
                double radiusValue = radius;
                float previousX = (float) (Math.cos(startAngle) * radiusValue);
                float previousY = (float) (Math.sin(startAngle) * radiusValue);
                path.moveTo(previousX, previousY);
                // Example: 6 points give 60 degrees per step. The loop draws one edge per point,
                // starting one step past the first vertex, so the last edge ends back at the first
                // vertex.
                double anglePerPoint = (float) (6.283185307179586 / pointCount);
                double currentAngle = startAngle + anglePerPoint;
                double ceil = Math.ceil(pointCount);
                for (int index = 0; index < ceil; index++) {
                    float x = (float) (Math.cos(currentAngle) * radiusValue);
                    float y = (float) (Math.sin(currentAngle) * radiusValue);
                    // Roundness 0 gives straight edges; otherwise handles of radius times
                    // roundness times a fixed factor run along each vertex's tangent.
                    if (roundness != 0.0F) {
                        double previousPointAngle = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966);
                        float cp1Dx = (float) Math.cos(previousPointAngle);
                        float cp1Dy = (float) Math.sin(previousPointAngle);
                        double pointAngle = (float) (Math.atan2(y, x) - 1.5707963267948966);
                        float cp2Dx = (float) Math.cos(pointAngle);
                        float cp2Dy = (float) Math.sin(pointAngle);
                        float cpRadius = radius * roundness * 0.25F;
                        path.cubicTo(previousX - cp1Dx * cpRadius, previousY - cp1Dy * cpRadius, cp2Dx * cpRadius + x, cpRadius * cp2Dy + y, x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                    previousY = y;
                    currentAngle += anglePerPoint;
                    previousX = x;
                }
                PointF position = (PointF) positionTrack.getValue();
                path.offset(position.x, position.y);
                path.close();
                break;
            }
            default:
                break;
        }
        // This close also covers the default branch. After it, the trim contents in the path cache
        // are applied to the finished path, and the result stays marked valid until the next track
        // change.
        path.close();
        this.pathCache.apply(path);
        this.pathValid = true;
        return path;
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Only the contents listed before this shape are scanned. Each trim content in
        // simultaneous mode is added to the path cache and attached to this content. The list must
        // be an ArrayList because of the cast below.
        int index = 0;
        while (true) {
            ArrayList arrayList = (ArrayList) contentsBefore;
            if (index >= arrayList.size()) {
                return;
            }
            Content content = (Content) arrayList.get(index);
            if (content instanceof TrimContent) {
                TrimContent trimContent = (TrimContent) content;
                if (trimContent.mode == TrimMode.SIMULTANEOUSLY) {
                    this.pathCache.contents.add(trimContent);
                    trimContent.attachTo(this);
                }
            }
            index++;
        }
    }

    @Override
    public final void resolveKeyPath(ElementPath keyPath, int depth, ArrayList accumulator, ElementPath currentPartialKeyPath) {
        // Matching against key paths is delegated to KeyPathResolver, with this content as the
        // element.
        KeyPathResolver.resolve(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final void addValueCallback(TaggedHolder customLayerValueCallback, Object obj) {
        // Property keys are compared by identity; unknown keys are ignored, and so are inner
        // radius and inner roundness on a polygon.
        if (obj == AnimatedProperty.POINT_COUNT) {
            this.pointsAnimation.setValueCallback(customLayerValueCallback);
        } else if (obj == AnimatedProperty.ROTATION) {
            this.rotationAnimation.setValueCallback(customLayerValueCallback);
        } else if (obj == AnimatedProperty.POSITION) {
            this.positionAnimation.setValueCallback(customLayerValueCallback);
        } else if (obj == AnimatedProperty.INNER_RADIUS && this.innerRadiusAnimation != null) {
            this.innerRadiusAnimation.setValueCallback(customLayerValueCallback);
        } else if (obj == AnimatedProperty.OUTER_RADIUS) {
            this.outerRadiusAnimation.setValueCallback(customLayerValueCallback);
        } else if (obj == AnimatedProperty.INNER_ROUNDNESS && this.innerRoundnessAnimation != null) {
            this.innerRoundnessAnimation.setValueCallback(customLayerValueCallback);
        } else if (obj == AnimatedProperty.OUTER_ROUNDNESS) {
            this.outerRoundnessAnimation.setValueCallback(customLayerValueCallback);
        }
    }
}
