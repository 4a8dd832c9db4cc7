/*
 * A single-method operation on an IndexAccess and two further arguments.
 */
package com.zendetor.support;

public interface ListOperation {
    Object apply(IndexAccess indexAccess, Object obj, Object obj2);
}
