/*
 * An annotation without elements; with default CLASS retention, runtime reflection cannot see it.
 */
package com.zendetor.support;

public @interface MarkerAnnotation {
}
