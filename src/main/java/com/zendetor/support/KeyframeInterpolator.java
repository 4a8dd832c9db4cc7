/*
 * Maps sample positions to integer values by searching sorted keyframe keys, blending between the
 * two neighbouring values and clamping outside the key range; interpolate returns a new instance
 * that pairs the samples with their results.
 */
package com.zendetor.support;

import java.util.Arrays;

public final class KeyframeInterpolator {
    public final float[] keys;
    public final int[] values;

    public KeyframeInterpolator(float[] keys, int[] values) {
        this.keys = keys;
        this.values = values;
    }

    public final KeyframeInterpolator interpolate(float[] step) {
        int[] interpolated = new int[step.length];
        for (int i = 0; i < step.length; i ++) {
            float target = step[i];
            int result;

            // keys must be sorted ascending and match values index for index; with duplicate keys,
            // any one of the equal entries may be found.
            int binSearchIndex = Arrays.binarySearch(keys, target);
            if (binSearchIndex >= 0) result = values[binSearchIndex];
            else {
                // binarySearch returns -(insertion_point) - 1 for a missing key
                int insertionPoint = -(binSearchIndex + 1);
                // Targets below the first key take the first value, and targets above the last key
                // take the last value. For keys {0,1}, -1 uses values[0], and 2 (insertion point
                // 2) uses values[1].
                if (insertionPoint == 0) {
                    result = values[0];
                } else if (insertionPoint == values.length) {
                    result = values[values.length - 1];
                } else {
                    int prev = insertionPoint - 1;
                    float prevKey = keys[prev];
                    int prevVal = values[prev];
                    float nextKey = keys[insertionPoint];
                    int nextVal = values[insertionPoint];

                    // For keys {0,1} and target 0.25, the fraction 0.25 is passed with values[0]
                    // and values[1].
                    result = ValueBlending.blend(prevVal, (target - prevKey) / (nextKey - prevKey), nextVal);
                }
            }
            interpolated[i] = result;
        }
        // The step array itself becomes the new instance's keys, so it must be ascending before
        // the result is used for lookups.
        return new KeyframeInterpolator(step, interpolated);
    }
}
