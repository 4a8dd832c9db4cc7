/*
 * Holds only static state: a shared instance, the process's /proc/self/fd directory, a counter
 * starting at 30, an uptime timestamp taken at class load and a flag starting true.
 */
package com.zendetor.support;

import android.os.SystemClock;

import java.io.File;

public final class RuntimeInfo {
    public static final RuntimeInfo INSTANCE = new RuntimeInfo();
    public static final File procFdDir = new File("/proc/self/fd");
    public static int fdCheckCounter = 30;
    public static long lastFdCheckUptime = SystemClock.uptimeMillis();
    public static boolean fdCheckResult = true;
}
