/*
 * Snapshot map entry whose setValue also puts the new value into the backing map, keeping both in
 * step.
 */
package com.zendetor.support;

import java.util.AbstractMap;

public final class WriteThroughEntry extends AbstractMap.SimpleEntry {
   static final long serialVersionUID = 1L;
   public final BoundedLinkedMap backingMap;

   public WriteThroughEntry(BoundedLinkedMap map, MapNode node) {
      super(node.key, node.getValue());
      this.backingMap = map;
   }

   @Override
   public final Object setValue(Object value) {
      Object map = this.backingMap;
      ((BoundedLinkedMap)map).put(this.getKey(), value);
      return super.setValue(value);
   }

   /**
    * Serializes as a plain SimpleEntry, leaving the backing map out.
    */
   public Object writeReplace() {
      return new AbstractMap.SimpleEntry(this);
   }
}
