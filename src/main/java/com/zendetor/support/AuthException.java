/*
 * Checked exception type declaring no fields or constructors of its own.
 */
package com.zendetor.support;

public final class AuthException extends Exception {
}
