/*
 * Serializable failure type that forwards its source, kind, start position and list unchanged to
 * BaseFailure.
 */
package com.zendetor.support;

import java.util.ArrayList;

public final class SerializableFailure extends BaseFailure {
   private static final long serialVersionUID = 1L;
   /**
    * Assigned 0 in the static block.
    */
   public static final int NONE;

   static {
      NONE = 0;
   }

   public SerializableFailure(
      FailureSource source,
      String kind,
      Position start,
      ArrayList m
   ) {
      super(source, kind, start, m);
   }
}
