/*
 * ServiceError subtype that adds only a serialization version id.
 */
package com.zendetor.support;

public final class ProcessingException extends ServiceError {
  private static final long serialVersionUID = 1L;
}
