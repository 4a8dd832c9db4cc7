/*
 * Builder bound to Message2's default instance. clone returns what copyBuilder produces, and
 * getDefaultInstanceForType returns the inherited defaultInstance field.
 */
package com.zendetor.support;

public final class MessageBuilder2 extends AbstractMessageBuilder implements MessageBuilderType {
    public MessageBuilder2() {
        super(Message2.getDefaultInstance());
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    @Override
    public final LiteMessage getDefaultInstanceForType() {
        return defaultInstance;
    }
}
