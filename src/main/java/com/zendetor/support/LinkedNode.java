/*
 * Holds a value in a doubly linked node that starts out linked to itself, forming a one-element
 * ring.
 */
package com.zendetor.support;

import java.util.ArrayList;

public final class LinkedNode {
   public final Object value;

   public LinkedNode prev;

   public LinkedNode next;

   public ArrayList items;

   public LinkedNode(Object value) {
      this.prev = this;
      this.next = this;
      this.value = value;
   }
}
