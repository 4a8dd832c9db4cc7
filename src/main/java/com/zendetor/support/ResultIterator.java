/*
 * Iterator over a context's entries that returns the whole current entry for kind 0, its first
 * part for kind 1, and its second part for any other kind.
 */
package com.zendetor.support;

public final class ResultIterator extends ContextIterator {
   public final int kind;

   public ResultIterator(Context2 context, int kind) {
      super(context);
      this.kind = kind;
   }

   @Override
   public final Object next() {
      switch(this.kind) {
      case 0:
         return current();
      case 1:
         return current().first;
      case 2:
      default:
         return current().second;
      }
   }
}
