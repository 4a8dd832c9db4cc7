/*
 * Declares no members of its own beyond those inherited from Deserializer.
 */
package com.zendetor.support;

public interface KeyOperations extends Deserializer {
}
