/*
 * Ten alignment values: none, or min, mid or max on each axis.
 */
package com.zendetor.support;

public enum AspectRatioAlign {
   none,
   xMinYMin,
   xMidYMin,
   xMaxYMin,
   xMinYMid,
   xMidYMid,
   xMaxYMid,
   xMinYMax,
   xMidYMax,
   xMaxYMax
}
