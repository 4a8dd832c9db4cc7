/*
 * Declares a type whose one method links it to another instance.
 */
package com.zendetor.support;

public interface Chainable {
	void link(Chainable e);
}
