/*
 * Builder seeded with the instance from MessageFactory.createDefaultInstance; clone delegates to
 * cloneBuilder, and the default-instance query returns the inherited defaultInstance field.
 */
package com.zendetor.support;

public final class DefaultMessageBuilder extends AbstractMessageBuilder implements MessageOrBuilder {

	public DefaultMessageBuilder() {
		super(MessageFactory.createDefaultInstance());
	}

	@Override
	public Object clone() {
		return cloneBuilder();
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return defaultInstance;
	}
}
