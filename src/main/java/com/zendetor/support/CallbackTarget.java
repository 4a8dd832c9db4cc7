package com.zendetor.support;

/**
 * What CallbackRunner runs, written from it (its one user): update(false) for kind 0, refresh for
 * the others.
 */
public interface CallbackTarget {
    void update(boolean flag);

    void refresh();
}
