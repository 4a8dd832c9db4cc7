/*
 * Animated sprite that flips around both axes inside a square area.
 */
package com.zendetor.support;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public final class SpinnerDrawable extends SpriteDrawable {
   public SpinnerDrawable() {
      super(1);
   }

   @Override
   public final void onBoundsChange(Rect rect) {
      // Narrows the given bounds to a square through SpriteUtils before drawing.
      Rect bounds = SpriteUtils.squareBounds(rect);
      this.setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
   }

   @Override
   public final ValueAnimator createAnimator() {
      // Keyframes fall at 0, 0.5 and 1. Over 1200 ms, X rotates from 0 to -180 in the first 600 ms
      // and then holds, while Y holds at 0 and rotates to -180 in the last 600 ms.
      float[] fractions = new float[]{0.0F, 0.5F, 1.0F};
      AnimatorBuilder builder = new AnimatorBuilder(this);
      builder.addKeyframes(fractions, SpriteUtils.ROTATE_X, new Integer[]{0, -180, -180});
      builder.addKeyframes(fractions, SpriteUtils.ROTATE_Y, new Integer[]{0, 0, -180});
      builder.duration = 1200L;
      builder.easeFractions(fractions);
      return builder.build();
   }
}
