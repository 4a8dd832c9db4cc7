package com.zendetor.support;

public enum PayAction {
   Send,
   Finish,
   OpenFacePay;

   /**
    * Built once from values(), so the entries follow declaration order.
    */
   private static final EntryList $ENTRIES = EntryLists.of(values());

   public static EntryList getEntries() {
      return $ENTRIES;
   }
}
