/*
 * Declares an animation's lifecycle: start, end, clear, chaining after another, and state queries.
 */
package com.zendetor.support;

/**
 * Animation
 * 动画接口
 */
public interface Animation {
    boolean chainAfter(Animation animation);

    void clear();

    void end();

    boolean isFinished();

    boolean isPaused();

    boolean isRunning();

    boolean isStarted();

    void start();
}
