/*
 * Callback handed a ListUtils instance through its single accept method.
 */
package com.zendetor.support;

public interface ListUtilsCallback {
    void accept(ListUtils listUtils);
}
