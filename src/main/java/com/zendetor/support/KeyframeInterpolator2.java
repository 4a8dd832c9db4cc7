/*
 * Maps an animation fraction to an output value across a set of keyframe segments. The constructor
 * always sets variant to 3, so getInterpolation takes the default branch: it finds the segment of
 * keyPoints that holds the input, runs the stored TimeInterpolator over the fraction within that
 * segment, and scales the result back into the segment's range. The numbered branches instead
 * treat interpolator as a float array of output values and blend between the two outputs that
 * bracket the input.
 */
package com.zendetor.support;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class KeyframeInterpolator2 implements Interpolator {
    /**
     * Selects the branch in getInterpolation; final and set once by the constructor.
     */
    public final int variant;
    /**
     * Typed as Object because the branches read it differently: as a TimeInterpolator in the
     * default branch, as a float array in the others.
     */
    public Object interpolator;
    /**
     * Segment boundaries, scanned in index order; each adjacent pair forms one segment.
     */
    public float[] keyPoints;

    public KeyframeInterpolator2(PathInterpolator pathInterpolator, float[] fArr) {
        this.variant = 3;
        this.interpolator = pathInterpolator;
        this.keyPoints = fArr;
    }

    @Override
    public final float getInterpolation(float f2) {
        int i2 = this.variant;
        int length = 0;
        switch (i2) {
            case 0:
                // Inputs at or beyond the ends clamp to 0 or 1 without touching the arrays.
                if (f2 <= 0.0F) {
                    return 0.0F;
                }
                if (f2 >= 1.0f) {
                    return 1.0f;
                }
                int length2 = this.keyPoints.length - 1;
                // Binary search keeps keyPoints[length] <= f2 < keyPoints[length2] until the two
                // indexes are adjacent. Example with keyPoints {0, 0.4, 1} and f2 0.7: the bounds
                // start at 0 and 2, the midpoint 1 holds 0.4 <= 0.7, so the lower bound moves to 1
                // and the loop stops.
                while (length2 - length > 1) {
                    int i4 = (length + length2) / 2;
                    if (f2 < this.keyPoints[i4]) {
                        length2 = i4;
                    } else {
                        length = i4;
                    }
                }
                float[] fArr2 = this.keyPoints;
                float f8 = fArr2[length2];
                float f9 = fArr2[length];
                float f10 = f8 - f9;
                // A zero-width segment would divide by zero, so the output at the lower index is
                // returned as is.
                if (f10 == 0.0F) {
                    return ((float[]) this.interpolator)[length];
                }
                float[] fArr3 = (float[]) this.interpolator;
                float f11 = fArr3[length];
                // The fraction within the segment is (f2 - lower key) / width; in the example that
                // is (0.7 - 0.4) / 0.6 = 0.5, and it goes to MathUtils.lerp along with the two
                // bracketing outputs.
                return MathUtils.lerp(fArr3[length2], f11, (f2 - f9) / f10, f11);
            // Same clamp, search and blend as case 0.
            case 1:
                if (f2 <= 0.0F) {
                    return 0.0F;
                }
                if (f2 >= 1.0f) {
                    return 1.0f;
                }
                int length3 = this.keyPoints.length - 1;
                while (length3 - length > 1) {
                    int i5 = (length + length3) / 2;
                    if (f2 < this.keyPoints[i5]) {
                        length3 = i5;
                    } else {
                        length = i5;
                    }
                }
                float[] fArr4 = this.keyPoints;
                float f12 = fArr4[length3];
                float f13 = fArr4[length];
                float f14 = f12 - f13;
                if (f14 == 0.0F) {
                    return ((float[]) this.interpolator)[length];
                }
                float[] fArr5 = (float[]) this.interpolator;
                float f15 = fArr5[length];
                return MathUtils.lerp(fArr5[length3], f15, (f2 - f13) / f14, f15);
            // Same clamp, search and blend as case 0.
            case 2:
                if (f2 <= 0.0F) {
                    return 0.0F;
                }
                if (f2 >= 1.0f) {
                    return 1.0f;
                }
                int length4 = this.keyPoints.length - 1;
                while (length4 - length > 1) {
                    int i6 = (length + length4) / 2;
                    if (f2 < this.keyPoints[i6]) {
                        length4 = i6;
                    } else {
                        length = i6;
                    }
                }
                float[] fArr6 = this.keyPoints;
                float f16 = fArr6[length4];
                float f17 = fArr6[length];
                float f18 = f16 - f17;
                if (f18 == 0.0F) {
                    return ((float[]) this.interpolator)[length];
                }
                float[] fArr7 = (float[]) this.interpolator;
                float f19 = fArr7[length];
                return MathUtils.lerp(fArr7[length4], f19, (f2 - f17) / f18, f19);
            default:
                // Find the key segment containing f2 and interpolate within it.
                if (this.keyPoints.length > 1) {
                    float f3;
                    float f4;
                    float f5;
                    // Scans the segments in order and stops at the first one whose closed range
                    // holds f2, so a value on a shared boundary lands in the earlier segment.
                    do {
                        float[] fArr = this.keyPoints;
                        // No segment held f2, for example a value outside the key range, so the
                        // whole input goes to the interpolator unscaled.
                        if (length >= fArr.length - 1) {
                            return ((TimeInterpolator) this.interpolator).getInterpolation(f2);
                        }
                        f3 = fArr[length];
                        length++;
                        f4 = fArr[length];
                        f5 = f4 - f3;
                    } while (!(f2 >= f3) || !(f2 <= f4));
                    // Local fraction in, rescaled result out. Example with keyPoints {0, 0.5, 1}
                    // and f2 0.75: the segment is 0.5 to 1, the local fraction is 0.5, and a
                    // linear interpolator gives 0.5 * 0.5 + 0.5 = 0.75.
                    return ((TimeInterpolator) this.interpolator).getInterpolation((f2 - f3) / f5) * f5 + f3;
                }
                // With fewer than two key points there is no segment, so the input passes straight
                // to the interpolator.
                return ((TimeInterpolator) this.interpolator).getInterpolation(f2);
        }
    }
}
