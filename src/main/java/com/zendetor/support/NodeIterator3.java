/*
 * Iterates a singly linked chain of ListNode objects when variant is 0, returning each node's
 * value cast to BaseDescriptor. Any other variant behaves as an empty iterator.
 */
package com.zendetor.support;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NodeIterator3 implements Iterator {
  // Selects which of the merged iterator implementations runs.
  public final int variant;
  public Object current;

  public NodeIterator3(Object currentNode, int i) {
    this.variant = i;
    current = currentNode;
  }

  @Override
  public final boolean hasNext() {
    int i = this.variant;
    boolean z = false;
    switch (i) {
      case 0:
        // A null current marks the end of the chain, including a chain that was empty from the
        // start.
        if (this.current != null) {
          z = true;
        }
        return z;
      default:
        return false;
    }
  }

  @Override
  public final Object next() {
    switch (this.variant) {
      case 0:
        ListNode listNode = (ListNode) this.current;
        if (listNode != null) {
          BaseDescriptor baseDescriptor = (BaseDescriptor) listNode.value;
          // Advancing happens before the return, so each call consumes exactly one node.
          this.current = (ListNode) listNode.next;
          return baseDescriptor;
        }
        throw new NoSuchElementException();
      default:
        return null;
    }
  }

  @Override
  public final void remove() {
    switch (this.variant) {
      case 0:
        // Variant 0 rejects removal, while the other variants silently ignore it.
        throw new UnsupportedOperationException();
      default:
        return;
    }
  }
}
