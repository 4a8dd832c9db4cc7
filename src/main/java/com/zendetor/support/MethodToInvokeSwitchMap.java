/*
 * Maps each MethodToInvoke constant's ordinal to a fixed case number from 1 to 7, so an int switch
 * keeps working if the enum's order changes.
 */
package com.zendetor.support;

public abstract class MethodToInvokeSwitchMap {
   /**
    * The array is sized from the enum at runtime. Constants that are not listed keep the value 0.
    */
   public static final int[] $SwitchMap$com$particle$mpc$MethodToInvoke = new int[MethodToInvoke.values().length];

   static {
      // Each assignment has its own try, so a constant missing at runtime raises NoSuchFieldError
      // for that entry only. That entry is left at 0 and the remaining ones are still filled in.
      try {
         $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.GET_PARSER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
   }
}
