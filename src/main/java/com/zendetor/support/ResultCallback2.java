/*
 * Single-method callback mapping a BaseDescriptor to an arbitrary result object.
 */
package com.zendetor.support;

public interface ResultCallback2 {

    Object handle(BaseDescriptor descriptor);
}
