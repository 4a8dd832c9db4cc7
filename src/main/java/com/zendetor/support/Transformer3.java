/*
 * Abstract string-to-string transformation, with one shared DefaultTransformer instance created at
 * class load.
 */
package com.zendetor.support;

public abstract class Transformer3 {
	public abstract String transform(String input);

	public static final DefaultTransformer DEFAULT;

	static {
		DEFAULT = new DefaultTransformer();
	}
}
