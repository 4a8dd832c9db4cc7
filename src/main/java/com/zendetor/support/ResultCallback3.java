/*
 * Callback that receives two untyped values in a single call.
 */
package com.zendetor.support;

public interface ResultCallback3 {
    void accept(Object first, Object second);
}
