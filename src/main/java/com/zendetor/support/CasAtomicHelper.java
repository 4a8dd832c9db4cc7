/*
 * Performs compare-and-set and get-and-set on a future's listener, waiters and value fields by
 * locking on the future object itself. Each check-then-write is atomic only against other calls
 * that lock the same future. setThread and setNext write node fields without any lock. The two
 * get-and-set methods install a sentinel and return the previous value.
 */
package com.zendetor.support;

/** {@link FutureAtomicHelper} based on {@code synchronized}. */
public final class CasAtomicHelper extends FutureAtomicHelper {

  public CasAtomicHelper() {
    super(null);
  }

  @Override
  public final boolean casListener(FutureBase future, ListenerNode expect, ListenerNode update) {
    // The comparison is by reference, not equals(). On a mismatch the method returns false and
    // leaves the field unchanged.
    synchronized (future) {
      if (future.listener != expect) {
        return false;
      }
      future.listener = update;
    }
    return true;
  }

  @Override
  public final void setThread(WaiterNode node, Thread newValue) {
    node.thread = newValue;
  }

  @Override
  public final WaiterNode getAndSetWaiters(FutureBase future) {
    WaiterNode currentValue;
    // If the waiters field already holds SENTINEL it is left as is. A first call returns the old
    // list head, and every later call returns SENTINEL.
    WaiterNode waiterNode = WaiterNode.SENTINEL;
    synchronized (future) {
      currentValue = future.waiters;
      if (currentValue != waiterNode) {
        future.waiters = waiterNode;
      }
    }
    return currentValue;
  }

  @Override
  public final void setNext(WaiterNode node, WaiterNode newValue) {
    node.next = newValue;
  }

  @Override
  public final boolean casValue(FutureBase future, Object expect, Object update) {
    synchronized (future) {
      // The value field is compared by reference, so an equal but distinct object counts as a
      // mismatch and returns false.
      if (future.value != expect) {
        return false;
      }
      future.value = update;
    }
    return true;
  }

  @Override
  public final boolean casWaiters(FutureBase future, WaiterNode expect, WaiterNode update) {
    synchronized (future) {
      if (future.waiters != expect) {
        return false;
      }
      future.waiters = update;
    }
    return true;
  }

  @Override
  public final ListenerNode getAndSetListener(FutureBase future) {
    ListenerNode currentValue;
    // Works like getAndSetWaiters. Once the listener field holds SENTINEL, each later call returns
    // SENTINEL.
    ListenerNode listener = ListenerNode.SENTINEL;
    synchronized (future) {
      currentValue = future.listener;
      if (currentValue != listener) {
        future.listener = listener;
      }
    }
    return currentValue;
  }
}
