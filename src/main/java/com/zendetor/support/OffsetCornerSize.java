/*
 * Wraps a RectScorer and adds a constant offset to its score, clamping the result at zero. Nested
 * wrappers are collapsed when built, so scoring, equality and hashing all see only the innermost
 * scorer and the summed offset.
 */
package com.zendetor.support;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements RectScorer {
    public final float offset;
    public final RectScorer cornerSize;

    public OffsetCornerSize(float f, RectScorer rectScorer) {
        // Flatten nested offsets into a single wrapper around the innermost size.
        float totalOffset = f;
        // Example: new OffsetCornerSize(2, new OffsetCornerSize(3, s)) stores offset 5 around s,
        // so it equals new OffsetCornerSize(5, s).
        while (rectScorer instanceof OffsetCornerSize) {
            OffsetCornerSize nested = (OffsetCornerSize) rectScorer;
            rectScorer = nested.cornerSize;
            totalOffset += nested.offset;
        }
        this.cornerSize = rectScorer;
        this.offset = totalOffset;
    }

    @Override
    public final float score(RectF rectF) {
        // Negative sums become 0; for example, an inner score of 4 with offset -6 gives 0.
        return Math.max(0.0f, this.cornerSize.score(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof OffsetCornerSize)) {
            OffsetCornerSize other = (OffsetCornerSize) obj;
            if (!this.cornerSize.equals(other.cornerSize) || this.offset != other.offset) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.cornerSize, Float.valueOf(this.offset)});
    }
}
