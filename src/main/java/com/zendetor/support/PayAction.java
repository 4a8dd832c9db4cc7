/*
 * Enumerates three payment actions and exposes them as a Kotlin EnumEntries list.
 */
package com.zendetor.support;

public enum PayAction {
   Send,
   Finish,
   OpenFacePay;

   /**
    * Built once from values(), so getEntries returns the same instance on every call.
    */
   private static final kotlin.enums.EnumEntries<PayAction> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

   public static kotlin.enums.EnumEntries<PayAction> getEntries() {
      return $ENTRIES;
   }
}
