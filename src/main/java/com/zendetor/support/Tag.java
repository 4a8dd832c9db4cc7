/*
 * Empty marker interface; implementors gain no methods from it.
 */
package com.zendetor.support;

public interface Tag {
}
