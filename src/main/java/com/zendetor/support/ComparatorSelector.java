package com.zendetor.support;

import java.util.Comparator;
import java.util.Objects;

public abstract class ComparatorSelector {
  public static final Comparator comparator;

  // Uses the nested UnsafeComparator when it can be loaded, otherwise the plain comparator
  static {
    String className = ComparatorSelector.class.getName().concat("$UnsafeComparator");
    Comparator selected;
    try {
      // A missing class, a non-enum (null constants) or an empty enum all throw here and fall
      // back.
      Object[] enumConstants = Class.forName(className).getEnumConstants();
      Objects.requireNonNull(enumConstants);
      selected = (Comparator) enumConstants[0];
    } catch (Throwable e) {
      selected = LexicographicalComparator.INSTANCE;
    }
    comparator = selected;
  }

}
