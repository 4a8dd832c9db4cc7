/*
 * Encodes an object into a File with EncodeOptions and returns a boolean result.
 */
package com.zendetor.support;

import java.io.File;

public interface ResourceCallback {
    boolean encode(Object obj, File file, EncodeOptions encodeOptions);
}
