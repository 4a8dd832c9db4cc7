/*
 * Supplies a long value for a given integer index.
 */
package com.zendetor.support;

public interface LongByIndex {
	long valueAt(int i);
}
