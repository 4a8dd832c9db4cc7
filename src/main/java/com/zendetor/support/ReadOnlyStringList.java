/*
 * Exposes a StringListSource as a read-only List. size, toList and both kinds of element access go
 * straight to the delegate. addEntry throws UnsupportedOperationException, and the iterators wrap
 * this view.
 */
package com.zendetor.support;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements StringListSource, RandomAccess {
  public final StringListSource delegate;
  
  public ReadOnlyStringList(StringListSource delegate) {
    this.delegate = delegate;
  }
  
  @Override
  public List toList() {
    return delegate.toList();
  }
  
  @Override
  public void addEntry(ByteData entry) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public Object get(int index) {
    // Each element is cast to String, so a non-String element from the delegate fails here with
    // ClassCastException.
    return (String)delegate.get(index);
  }
  
  @Override
  public Iterator iterator() {
    return new ReadOnlyIterator(this);
  }
  
  @Override
  public ListIterator listIterator(int index) {
    return new ReadOnlyListIterator(this, index);
  }
  
  @Override
  public int size() {
    return delegate.size();
  }

  @Override
  public StringListSource asStringList() {
    // Already the string view, so it returns itself rather than wrapping again.
    return this;
  }

  @Override
  public Object getRaw(int index) {
    return delegate.getRaw(index);
  }
}
