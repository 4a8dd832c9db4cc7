/*
 * Holder for a single ApiResult value, which may be null.
 */
package com.zendetor.support;

public final class ResultHolder {
    public final ApiResult value;

    public ResultHolder(ApiResult t) {
        this.value = t;
    }
}
