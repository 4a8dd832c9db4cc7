package com.zendetor.support;

/**
 * The owner of a dialog whose button DialogClickListener2 answers, written from it (its one user).
 */
public interface DialogHost {
    void handleClick(boolean confirmed);
}
