/*
 * Single-method callback that maps a rectangle to a float score.
 */
package com.zendetor.support;

import android.graphics.RectF;

public interface RectScorer {

    float score(RectF rect);
}
