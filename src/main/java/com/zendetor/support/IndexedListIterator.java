package com.zendetor.support;

import java.util.NoSuchElementException;

/**
 * A list iterator over {@code size} elements that tracks the current position
 * and fetches each element by index.
 */
public abstract class IndexedListIterator extends AbstractListIterator2 {
  /** Returns the element at the specified position. */
  public abstract Object elementAt(int position);

  /**
   * Constructs an iterator positioned at {@code position}.
   */
  public /* constructor */ IndexedListIterator(int size, int position) {
    // The position may equal size, meaning the cursor sits after the last element.
    ParcelWriter.checkPositionIndex(position, size);
    this.size = size;
    this.position = position;
  }

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
        throw new NoSuchElementException();
    }

    // Returns the element at the old position, then moves past it.
    return elementAt(position++);
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
        throw new NoSuchElementException();
    }

    // Steps back first, so previous() right after next() returns the same element.
    return elementAt(--position);
  }

  @Override
  public final int previousIndex() {
    // Gives -1 when the cursor is at the start.
    return position - 1;
  }

  public final int size;
  public int position;
}
