/*
 * Declares an empty final class with no fields or methods.
 */
package com.zendetor.support;

public final class Placeholder2 {
}
