/*
 * Declares a Closeable type with no added methods, usable in try-with-resources.
 */
package com.zendetor.support;

import java.io.Closeable;

public interface CloseableTask extends Closeable {
}
