/*
 * Base for adapters that read a value from JSON and write one back; nullSafe wraps this adapter in
 * a NullSafeAdapter.
 */
package com.zendetor.support;

import java.io.IOException;

public abstract class JsonValueAdapter {
    public abstract Object fromJson(JsonInput reader);

    public abstract void toJson(JsonOutput writer, Object value) throws IOException;

    public final NullSafeAdapter nullSafe() {
        return new NullSafeAdapter(this, 2);
    }
}
