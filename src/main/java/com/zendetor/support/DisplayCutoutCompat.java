/*
 * Static helpers that build a DisplayCutout from a safe-inset Rect and a list of bounding rects,
 * and read its four safe insets and its bounding rects back; each helper makes a single platform
 * call.
 */
package com.zendetor.support;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

public abstract class DisplayCutoutCompat {

        /**
         * This public DisplayCutout constructor is available from API level 28 onward, so callers
         * must run on that level or later.
         */
        public static DisplayCutout createDisplayCutout(Rect rect, List<Rect> list) {
            return new DisplayCutout(rect, list);
        }

        public static int safeLeftInset(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetLeft();
        }

        public static int safeRightInset(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetRight();
        }

        public static int safeTopInset(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetTop();
        }

        public static int safeBottomInset(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetBottom();
        }

        public static List<Rect> boundingRects(DisplayCutout displayCutout) {
            return displayCutout.getBoundingRects();
        }
}
