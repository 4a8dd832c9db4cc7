/*
 * Keeps resolved left and right spacing. setRelative records start and end and copies them onto
 * the physical sides, so isRtl must be set before it is called.
 */
package com.zendetor.support;

/**
 * Helper for accumulating and resolving RTL-relevant attributes.
 */
public final class RtlSpacingHelper {
    public int left = 0;
    public int right = 0;
    /**
     * Integer.MIN_VALUE marks start or end as unset.
     */
    public int start = Integer.MIN_VALUE;
    public int end = Integer.MIN_VALUE;
    public int explicitLeft = 0;
    public int explicitRight = 0;
    public boolean isRtl = false;
    public boolean hasRelative = false;

    public final void setRelative(int start, int end) {
        this.start = start;
        this.end = end;
        hasRelative = true;
        // In RTL, end maps to left and start maps to right, and an unset value leaves that side
        // unchanged. For example, with isRtl true, setRelative(8, MIN_VALUE) sets right to 8 and
        // keeps left as it was.
        if (isRtl) {
            if (end != Integer.MIN_VALUE) {
                left = end;
            }
            if (start != Integer.MIN_VALUE) {
                right = start;
            }
        } else {
            if (start != Integer.MIN_VALUE) {
                left = start;
            }
            if (end != Integer.MIN_VALUE) {
                right = end;
            }
        }
    }
}
