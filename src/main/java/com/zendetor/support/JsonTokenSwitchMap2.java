/*
 * Maps each JsonTokenType ordinal to a case number from 1 to 6 for switch dispatch; types not
 * listed stay 0.
 */
package com.zendetor.support;

public abstract class JsonTokenSwitchMap2 {
  public static final int[] $SwitchMap$com$particle$mpc$JsonTokenType;

  static {
    // Sized from values(), so every ordinal is a valid index.
    int[] iArr = new int[JsonTokenType.values().length];
    $SwitchMap$com$particle$mpc$JsonTokenType = iArr;
    try {
      // Each assignment has its own guard, so a missing constant only leaves its slot at 0 and
      // class initialisation still completes.
      iArr[JsonTokenType.NUMBER.ordinal()] = 1;
    } catch (NoSuchFieldError ex) {
    }
    try {
      $SwitchMap$com$particle$mpc$JsonTokenType[JsonTokenType.STRING.ordinal()] = 2;
    } catch (NoSuchFieldError ex) {
    }
    try {
      $SwitchMap$com$particle$mpc$JsonTokenType[JsonTokenType.BOOLEAN.ordinal()] = 3;
    } catch (NoSuchFieldError ex) {
    }
    try {
      $SwitchMap$com$particle$mpc$JsonTokenType[JsonTokenType.BEGIN_ARRAY.ordinal()] = 4;
    } catch (NoSuchFieldError ex) {
    }
    try {
      $SwitchMap$com$particle$mpc$JsonTokenType[JsonTokenType.BEGIN_OBJECT.ordinal()] = 5;
    } catch (NoSuchFieldError ex) {
    }
    try {
      $SwitchMap$com$particle$mpc$JsonTokenType[JsonTokenType.NULL.ordinal()] = 6;
    } catch (NoSuchFieldError ex) {
    }
  }
}
