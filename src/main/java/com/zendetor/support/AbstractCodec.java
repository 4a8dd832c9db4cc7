/*
 * Abstract CodecSupport subclass that declares no members of its own.
 */
package com.zendetor.support;

public abstract class AbstractCodec extends CodecSupport {
}
