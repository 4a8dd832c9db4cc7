/*
 * Declares an unchecked exception with no message or state of its own.
 */
package com.zendetor.support;

public class InternalException extends RuntimeException {}
