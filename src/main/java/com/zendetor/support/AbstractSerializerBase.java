/*
 * An abstract class that extends ParcelWriter without adding any members.
 */
package com.zendetor.support;

public abstract class AbstractSerializerBase extends ParcelWriter
{
}
