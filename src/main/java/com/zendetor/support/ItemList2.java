/*
 * Immutable holder for one list reference; the list itself is not copied.
 */
package com.zendetor.support;

import java.util.List;

public final class ItemList2 {
   public final List items;

   public ItemList2(List items) {
      this.items = items;
   }
}
