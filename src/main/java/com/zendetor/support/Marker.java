/*
 * Declares an empty public interface; implementing classes gain a type but no methods.
 */
package com.zendetor.support;

public interface Marker {
}
