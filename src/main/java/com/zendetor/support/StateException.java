/*
 * Unchecked exception that adds no members.
 */
package com.zendetor.support;

public final class StateException extends RuntimeException {
}
