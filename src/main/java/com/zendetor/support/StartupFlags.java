/*
 * Holds one shared AtomicBoolean named initialized, starting false.
 */
package com.zendetor.support;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StartupFlags {
  public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
