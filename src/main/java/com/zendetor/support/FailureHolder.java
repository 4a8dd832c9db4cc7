package com.zendetor.support;

public final class FailureHolder {
  /**
   * Holds the exception.
   */
  public final Throwable exception;

  /**
   * Creates a new instance.
   * 
   */
  public FailureHolder(final Throwable exception) {
    // Null is rejected here, so exception is never null on any instance.
    if (exception == null) {
      throw new NullPointerException();
    }

    this.exception = exception;
  }

  /**
   * A prebuilt failure.
   */
  public static final FailureHolder FAILURE = new FailureHolder(new ReflectionError(1));
}
