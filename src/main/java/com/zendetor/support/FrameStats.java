/*
 * Holds mutable nanosecond timestamps, elapsed time and a frame count, with maxFrames defaulting
 * to 1000.
 */
package com.zendetor.support;

/**
 * FrameStats
 * 帧统计
 */
public final class FrameStats {
    public long startNanos;

    public long endNanos;

    public long elapsedNanos;

    public long lastNanos;

    public int frameCount;

    public int maxFrames = 1000;
}
