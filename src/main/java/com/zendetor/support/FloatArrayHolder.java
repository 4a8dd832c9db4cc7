/*
 * Final subclass that passes its values, comparator and index array unchanged to FloatArrayBase.
 */
package com.zendetor.support;

public final class FloatArrayHolder extends FloatArrayBase {
   public FloatArrayHolder(
      float[] values,
      ValueComparator comparator,
      Integer[] indices
   ) {
      super(values, comparator, indices);
   }
}
