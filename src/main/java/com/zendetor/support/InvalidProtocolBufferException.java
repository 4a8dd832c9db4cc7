/*
 * A checked IOException subclass that adds no fields or constructors.
 */
package com.zendetor.support;

import java.io.IOException;

public final class InvalidProtocolBufferException extends IOException {
  private static final long serialVersionUID = 1L;
}
