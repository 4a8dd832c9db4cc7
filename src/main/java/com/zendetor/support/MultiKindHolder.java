package com.zendetor.support;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import io.reactivex.schedulers.Timed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.concurrent.TimeUnit;

/**
 * One holder whose meaning of first and second depends on kind and on which constructor built it.
 * Casts in each method assume the matching constructor was used. (The library roles that shared
 * this class stand in LibraryMultiKindHolder.)
 */
public final class MultiKindHolder implements ObjectConstructor, Transformer {
    // Selects which of the behaviours below this instance carries.
    public int kind;
    public Object first;

    public Object second;

    public MultiKindHolder() {
        this(17); kind = 17;
    }

    @Override
    public final Object construct() {
        // Kind 2 instantiates the Class held in second. Every other kind fails with second as the
        // message.
        switch (this.kind) {
            case 2:
                try {
                    var lInstant = UnsafeAllocator.INSTANCE.newInstance((Class) second);
                    return lInstant;
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + second + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            default:
                throw new JsonIOException((String) second);
        }
    }

    @Override
    public final Object apply(Object value) {
        // Stamps the value with the current time, expressed in the held unit.
        var computeCurrentTimestamp = ((TimeUnit) second).convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        return new Timed(value, computeCurrentTimestamp, ((TimeUnit) second));
    }

    // Takes a cross-process lock on a file in the app's files dir; null when it cannot be acquired.
    public static MultiKindHolder RESERVED_acquireLock(Context context) {
        FileLock lock = null;
        FileChannel channel = null;
        try {
            File filesDir = context.getFilesDir();
            File f = new File(filesDir, "generatefid.lock");
            channel = (new RandomAccessFile(f, "rw")).getChannel();
            // Blocks until no other process holds the lock. It throws OverlappingFileLockException
            // if this JVM already holds it.
            lock = channel.lock();
            // Kind 1 stores the lock in first and the channel in second, as releaseLock expects.
            return new MultiKindHolder(1, channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Whatever was acquired before the failure is released, and errors during cleanup are
            // dropped.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e2) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e2) {
                }
            }
            return null;
        }
    }

    public final void releaseLock() {
        try {
            ((FileLock) this.first).release();
            ((FileChannel) second).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public MultiKindHolder(int i, Object secondValue, Object firstValue) {
        kind = i;
        second = secondValue;
        first = firstValue;
    }

    public MultiKindHolder(Object value) {
        kind = 14;
        this.second = value;
        first = Thread.currentThread();
    }

    public MultiKindHolder(int i) {
        kind = i;
        // Kind 17 gets two int[10] arrays, every other kind two 32-byte arrays.
        if (i != 17) {
            first = new byte[32];
            second = new byte[32];
            return;
        }
        second = new int[10];
        first = new int[10];
    }
}
