/*
 * Builder for VersionedConfig messages, seeded with the default instance; cloning goes through
 * cloneBuilder and the inherited default is returned unchanged.
 */
package com.zendetor.support;

public final class MessageBuilder4 extends AbstractMessageBuilder implements VersionedConfigOrBuilder {
    public MessageBuilder4() {
        super(VersionedConfig.getDefaultInstance());
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final GeneratedMessage getDefaultInstanceForType() {
        return defaultInstance;
    }
}
