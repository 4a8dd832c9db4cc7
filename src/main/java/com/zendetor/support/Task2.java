/*
 * Adds close, a long-returning execute and a request-based load to Job2.
 */
package com.zendetor.support;

public interface Task2 extends Job2{
    void close();

    long execute();

    Object load(LoadRequest request);
}
