/*
 * A single-method contract that turns a ConversionInput into a ConversionResult.
 */
package com.zendetor.support;

public interface Converter2 {

    ConversionResult convert(ConversionInput input);
}
