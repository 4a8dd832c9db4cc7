/*
 * Abstract base for tasks whose work a subclass supplies in execute.
 */
package com.zendetor.support;

public abstract class AbstractTask {
    public abstract void execute();
}
