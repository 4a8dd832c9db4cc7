/*
 * Builds two lookup tables, indexed by enum ordinal, that map each NumberKind and TokenType
 * constant to a small case number starting at 1, so a switch can branch on an int. Both tables are
 * filled once in the static initializer, and any slot not set there stays 0.
 */
package com.zendetor.support;

/**
 * Ordinal lookup tables for switching over {@link NumberKind} and {@link TokenType}.
 */
public abstract class EnumSwitchMaps {
  /**
   * Sized from values() so every ordinal has a slot, including constants that receive no case
   * number.
   */
  public static final int[] $SwitchMap$com$particle$mpc$NumberKind = new int[NumberKind.values().length];
  public static final int[] $SwitchMap$com$particle$mpc$TokenType;

  static {
    // Each store sits in its own try so that a constant missing from the enum at run time, which
    // raises NoSuchFieldError, leaves only that slot at 0 instead of failing class initialization.
    try {
      $SwitchMap$com$particle$mpc$NumberKind[NumberKind.INT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$NumberKind[NumberKind.BIG_INTEGER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$NumberKind[NumberKind.BIG_DECIMAL.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$NumberKind[NumberKind.FLOAT.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$NumberKind[NumberKind.LONG.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    // The TokenType table is created here rather than at its declaration, so the final field is
    // assigned exactly once inside the static block; its constants map to 1 through 12.
    $SwitchMap$com$particle$mpc$TokenType = new int[TokenType.values().length];
    try {
      $SwitchMap$com$particle$mpc$TokenType[TokenType.START_OBJECT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$TokenType[TokenType.END_OBJECT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$TokenType[TokenType.START_ARRAY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$TokenType[TokenType.END_ARRAY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$TokenType[TokenType.FIELD_NAME.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$TokenType[TokenType.VALUE_STRING.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$TokenType[TokenType.VALUE_NUMBER_INT.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$TokenType[TokenType.VALUE_NUMBER_FLOAT.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$TokenType[TokenType.VALUE_TRUE.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$TokenType[TokenType.VALUE_FALSE.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$TokenType[TokenType.VALUE_NULL.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$TokenType[TokenType.VALUE_EMBEDDED_OBJECT.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
  }
}
