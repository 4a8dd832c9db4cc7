/*
 * Static factories that build Android PathInterpolator timing curves from one quadratic control
 * point, an arbitrary Path, or two cubic Bezier control points.
 */
package com.zendetor.support;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public abstract class InterpolatorFactory {
	/**
	 * One control point gives a quadratic curve running from (0,0) to (1,1).
	 */
	public static Interpolator createFromControlPoint(float controlX, float controlY) {
		return new PathInterpolator(controlX, controlY);
	}

	public static Interpolator createFromPath(Path path) {
		return new PathInterpolator(path);
	}
	public static Interpolator createCubic(float controlX1, float controlY1, float controlX2, float controlY2) {
		return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
	}
}
