/*
 * Cloneable message accessor whose buildPartial returns a BuiltMessage.
 */
package com.zendetor.support;

public interface MessageBuilder3 extends MessageAccessor, Cloneable {
    BuiltMessage buildPartial();
}
