/*
 * Interface for types that can return a default MessageInstance.
 */
package com.zendetor.support;

public interface DefaultInstanceProvider {
  MessageInstance getDefaultInstanceForType();
}
