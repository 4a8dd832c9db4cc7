/*
 * Holds a process-wide on/off switch in an AtomicBoolean that starts false; isEnabled reads it
 * without locking.
 */
package com.zendetor.support;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public abstract class FeatureFlags {

  public static boolean isEnabled() {
    return enabled.get();
  }

  public static final Logger logger = Logger.getLogger(FeatureFlags.class.getName());
  public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
