/*
 * Atomic operations for a future's state in which each compare-and-set locks the target
 * AtomicHelper. The three CAS methods lock the same object, so they exclude one another. setNext
 * and putThread write a Waiter field directly, without a lock.
 */
package com.zendetor.support;

// Compare-and-set operations done under the target object's monitor.
public final class SynchronizedAtomicHelper extends FutureAtomicOps {
    public SynchronizedAtomicHelper() {
        super(0);
    }

    @Override // com.zendetor.support.FutureAtomicOps
    public final void setNext(Waiter node, Waiter next) {
        // Plain write with no lock or check.
        node.next = next;
    }

    @Override // com.zendetor.support.FutureAtomicOps
    public final boolean casWaiters(AtomicHelper atomicHelper, Listener expect, Listener update) {
        synchronized (atomicHelper) {
            // Compares references with !=, not equals. On a mismatch it returns false and writes
            // nothing.
            if (atomicHelper.listeners != expect) {
                return false;
            }
            atomicHelper.listeners = update;
            return true;
        }
    }

    @Override // com.zendetor.support.FutureAtomicOps
    public final boolean casValue(AtomicHelper atomicHelper, Object expect, Object update) {
        synchronized (atomicHelper) {
            // Same reference test, applied to value. Only the caller whose expect matches the
            // current value gets true.
            if (atomicHelper.value != expect) {
                return false;
            }
            atomicHelper.value = update;
            return true;
        }
    }

    @Override // com.zendetor.support.FutureAtomicOps
    public final boolean casListeners(AtomicHelper atomicHelper, Waiter expect, Waiter update) {
        // Despite its name, this method tests and sets the waiters field, typed Waiter.
        synchronized (atomicHelper) {
            if (atomicHelper.waiters != expect) {
                return false;
            }
            atomicHelper.waiters = update;
            return true;
        }
    }

    @Override // com.zendetor.support.FutureAtomicOps
    public final void putThread(Waiter node, Thread newValue) {
        // Plain write with no lock.
        node.thread = newValue;
    }
}
