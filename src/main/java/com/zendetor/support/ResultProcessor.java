/*
 * Checks a source against options, or resolves it into a Resource of a given size.
 */
package com.zendetor.support;

public interface ResultProcessor {
   boolean process(Object source, EncodeOptions options);

   Resource resolve(Object source, int width, int height, EncodeOptions options);
}
