/*
 * Checked exception with no fields or constructors of its own.
 */
package com.zendetor.support;

public final class LookupException extends Exception {
}
