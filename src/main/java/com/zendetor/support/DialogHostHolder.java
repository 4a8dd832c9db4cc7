package com.zendetor.support;

/**
 * Holds the DialogHost that DialogClickListener2 reads at click time, written from it (its one
 * user).
 */
public class DialogHostHolder {
    public DialogHost host;
}
