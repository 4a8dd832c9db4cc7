/*
 * Orders objects cast to AccessibilityHost by their bounds in reading order: top edge first, then
 * left, then bottom, then right, so rows sort top to bottom and items within a row by horizontal
 * position. Horizontal comparisons flip when descending is true, giving right-to-left order;
 * vertical ones never flip. Both scratch rects are refilled from the two objects on each call.
 */
package com.zendetor.support;

import android.graphics.Rect;

import java.util.Comparator;

public final class RectComparator implements Comparator {

    public final boolean descending;
    public final ComparatorHelper helper;
    /**
     * Reused by every compare call instead of allocating, so their contents are overwritten each
     * time.
     */
    public final Rect rectA;
    public final Rect rectB;

    /**
     * @param descending Whether horizontal positions are compared right to left.
     */
    public RectComparator(boolean descending, ComparatorHelper helper) {
        rectA = new Rect();
        rectB = new Rect();
        this.descending = descending;
        this.helper = helper;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Throws NullPointerException if helper is null; nothing else is read from helper.
        helper.getClass();
        ((AccessibilityHost) first).getBounds(this.rectA);
        ((AccessibilityHost) second).getBounds(this.rectB);
        byte before = -1;
        int valueA = this.rectA.top;
        int valueB = this.rectB.top;
        if (valueA < valueB) {
            return -1;
        } else if (valueA > valueB) {
            return 1;
        } else {
            valueA = this.rectA.left;
            valueB = this.rectB.left;
            byte after = 1;
            // Example: equal tops, left 5 versus 20 gives -1 ascending and 1 when descending.
            if (valueA < valueB) {
                if (!this.descending) {
                    after = before;
                }

                return after;
            } else if (valueA > valueB) {
                if (this.descending) {
                    after = before;
                }

                return after;
            } else {
                valueA = this.rectA.bottom;
                valueB = this.rectB.bottom;
                if (valueA < valueB) {
                    return -1;
                } else if (valueA > valueB) {
                    return 1;
                } else {
                    // Reached only when top, left and bottom all match; equal right edges then
                    // give 0.
                    valueA = this.rectA.right;
                    valueB = this.rectB.right;
                    byte order;
                    if (valueA < valueB) {
                        order = after;
                        if (!this.descending) {
                            order = before;
                        }

                        return order;
                    } else if (valueA > valueB) {
                        order = after;
                        if (this.descending) {
                            order = before;
                        }

                        return order;
                    } else {
                        order = 0;
                        return order;
                    }
                }
            }
        }
    }
}
