/*
 * Abstract base that holds a sun.misc.Unsafe instance for subclasses and declares typed reads and
 * writes of float, double and boolean values, plus a byte write, at a raw offset within a target
 * object.
 */
package com.zendetor.support;

import sun.misc.Unsafe;

public abstract class UnsafeMemoryAccessor {
  public UnsafeMemoryAccessor(Unsafe unsafe) {
    this.unsafe = unsafe;
  }

  public abstract double getDouble(Object target, long offset);

  public abstract void putFloat(Object target, long offset, float value);

  public abstract boolean getBoolean(Object target, long offset);

  public abstract void putBoolean(Object target, long offset, boolean value);

  public abstract float getFloat(Object target, long offset);

  public abstract void putByte(Object target, long offset, byte value);

  public abstract void putDouble(Object target, long offset, double value);

  public final Unsafe unsafe;
}
