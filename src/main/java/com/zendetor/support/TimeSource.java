/*
 * Supplies a millisecond timestamp from a clock fixed at construction; elapsed realtime keeps
 * counting through deep sleep and ignores wall-clock changes.
 */
package com.zendetor.support;

import android.os.SystemClock;

public final class TimeSource implements StateListener {
  public TimeSource(final int timeKind) {
    clockType = timeKind;
  }

  // 0 selects elapsed realtime, any other value wall-clock time.
  public final long currentTime() {
    switch (clockType) {
    case 0:
        return SystemClock.elapsedRealtime();
    default:
        return System.currentTimeMillis();
    }
  }

  public final int clockType;
}
