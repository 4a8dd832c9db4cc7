/*
 * Performs AbstractFuture's atomic updates through sun.misc.Unsafe, using field offsets resolved
 * once in the static initializer. The compare-and-swap methods replace the waiter head, listener
 * head or value only while it still equals the expected reference. The put methods write a waiter
 * node's thread and next link with plain stores. The getAndSet methods swap in a terminal marker
 * and return the previous head.
 */
package com.zendetor.support;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends AtomicHelper {
    public static final Unsafe unsafe;
    public static final long waiterOffset;
    public static final long listenersOffset;
    public static final long valueOffset;
    public static final long threadOffset;
    public static final long nextOffset;

    @Override
    public final boolean casListeners(AbstractFuture obj, Listener cmp, Listener val) {
        return unsafe.compareAndSwapObject(obj, listenersOffset, cmp, val);
    }

    @Override
    public final void putThread(WaiterNode node, Thread newValue) {
        unsafe.putObject(node, threadOffset, newValue);
    }

    @Override
    public final WaiterNode getAndSetWaiters(AbstractFuture obj) {
        WaiterNode node;
        do {
            node = obj.〇o0;
            // Once the head is SENTINEL it is returned without a write. Otherwise the loop repeats
            // until the CAS succeeds against the head just read, so a concurrent change forces a
            // fresh read.
            if (WaiterNode.SENTINEL == node) {
                return node;
            }
        } while (!casWaiters(obj, node, WaiterNode.SENTINEL));
        return node;
    }

    @Override
    public final void putNext(WaiterNode node, WaiterNode newValue) {
        unsafe.putObject(node, nextOffset, newValue);
    }

    @Override
    public final boolean casValue(AbstractFuture obj, Object cmp, Object val) {
        return unsafe.compareAndSwapObject(obj, valueOffset, cmp, val);
    }

    @Override
    public final boolean casWaiters(AbstractFuture obj, WaiterNode cmp, WaiterNode val) {
        return unsafe.compareAndSwapObject(obj, waiterOffset, cmp, val);
    }

    @Override
    public final Listener getAndSetListeners(AbstractFuture obj) {
        Listener node;
        do {
            node = obj.o8;
            // Same loop as getAndSetWaiters, with TOMBSTONE as the terminal marker.
            if (Listener.TOMBSTONE == node) {
                return node;
            }
        } while (!casListeners(obj, node, Listener.TOMBSTONE));
        return node;
    }

    public UnsafeAtomicHelper() {
        super(null);
    }

    static {
        Unsafe instance;
        try {
            // getUnsafe throws SecurityException for callers it rejects. The fallback then goes
            // through UnsafeAccessAction.
            instance = Unsafe.getUnsafe();
        } catch (SecurityException e) {
            // Fall back to a privileged lookup when direct access is not permitted.
            try {
                instance = (Unsafe) AccessController.doPrivileged(new UnsafeAccessAction());
            } catch (PrivilegedActionException e1) {
                // With no Unsafe instance no method can work, so class initialization fails,
                // carrying the action's cause.
                throw new RuntimeException("Could not initialize intrinsics", e1.getCause());
            }
        }
        try {
            // Offsets are resolved by the fields' compiled names.
            waiterOffset = instance.objectFieldOffset(AbstractFuture.class.getDeclaredField("\u3007o0"));
            listenersOffset = instance.objectFieldOffset(AbstractFuture.class.getDeclaredField("o8"));
            valueOffset = instance.objectFieldOffset(AbstractFuture.class.getDeclaredField("O8\u3007"));
            threadOffset = instance.objectFieldOffset(WaiterNode.class.getDeclaredField("O8\u3007oO8\u300788"));
            nextOffset = instance.objectFieldOffset(WaiterNode.class.getDeclaredField("\u3007Ooo"));
            // unsafe is set only after all five offsets resolve. A missing field goes to the
            // catch, which reports it and fails initialization.
            unsafe = instance;
        }
        catch (Exception e) {
            ThrowableHandler.handle(e);
            throw new RuntimeException(e);
        }
    }
}
