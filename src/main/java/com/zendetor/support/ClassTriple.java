/*
 * Holds two Class values and a Factory together as one immutable value with no behaviour of its
 * own.
 */
package com.zendetor.support;

public final class ClassTriple {
    public final Class firstClass;
    public final Class secondClass;
    public final Factory holder;

    public ClassTriple(Class firstClass, Class secondClass, Factory holder) {
        this.firstClass = firstClass;
        this.secondClass = secondClass;
        this.holder = holder;
    }
}
