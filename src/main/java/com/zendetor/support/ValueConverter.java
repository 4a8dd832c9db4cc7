/*
 * Declares one method that maps a ConvertContext to a ConvertContext.
 */
package com.zendetor.support;

public interface ValueConverter {
    ConvertContext convert(ConvertContext convertContext);
}
