/*
 * Lookup array indexed by MessageOperation ordinal, filled once when the class is first
 * initialised. Switches read it as table[op.ordinal()] and branch on the stored number. Seven
 * named constants get 1 to 7; any other constant keeps the default 0.
 */
package com.zendetor.support;

// Switch table from MessageOperation constants to case numbers.
public abstract class MessageOperationMap {
  /**
   * Sized from values().length, so every ordinal is a valid index even for constants that get no
   * number.
   */
  public static final int[] $SwitchMap$com$particle$mpc$MessageOperation = new int[MessageOperation.values().length];

  static {
    // Each assignment has its own try, so a constant missing at runtime raises NoSuchFieldError
    // for that entry alone; it stays 0 and the other entries are still filled.
    try {
      $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.NEW_BUILDER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.BUILD_MESSAGE_INFO.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.GET_DEFAULT_INSTANCE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.GET_PARSER.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
