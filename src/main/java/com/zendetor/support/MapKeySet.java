/*
 * Presents a map's keys as a set that draws on two sources. Membership and size come from the map,
 * while iteration, the list view and array copying come from the supplied list, so the two must
 * hold the same keys.
 */
package com.zendetor.support;

public final class MapKeySet extends ImmutableSetBase {
   public final transient ImmutableMapBase map;
   public final transient ImmutableListBase list;

   public MapKeySet(ImmutableMapBase map, ArrayBackedImmutableList list) {
      this.map = map;
      this.list = list;
   }

   @Override
   public final UnmodifiableIterator unmodifiableIterator() {
      return this.list.listIterator(0);
   }

   @Override
   public final boolean contains(Object object) {
      // Contains is true only when get returns a non-null value for the key.
      return this.map.get(object) != null;
   }

   @Override
   public final boolean isPartialView() {
      // Marked as a partial view because its contents live in the map and list it wraps.
      return true;
   }

   @Override
   public final int size() {
      return this.map.size();
   }

   @Override
   public final ImmutableListBase asList() {
      return this.list;
   }

   @Override
   public final int copyIntoArray(int offset, Object[] dst) {
      return this.list.copyIntoArray(offset, dst);
   }
}
