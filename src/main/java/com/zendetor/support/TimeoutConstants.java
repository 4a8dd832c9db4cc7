/*
 * Defines a shared timeout of three minutes, or 180000 milliseconds.
 */
package com.zendetor.support;

import java.util.concurrent.TimeUnit;

public abstract class TimeoutConstants {
   public static final long TIMEOUT = TimeUnit.MINUTES.toMillis(3L);
}
