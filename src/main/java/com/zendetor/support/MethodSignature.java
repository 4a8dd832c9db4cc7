/*
 * Holds a method's name and parameter types, plus a StreamState that is null until assigned.
 * splitNames gives the comma-separated names from that state's buffer.
 */
package com.zendetor.support;

public final class MethodSignature {

  public static final String LOG_TAG;

  static {
    LOG_TAG = LogTags.tagFor(
        SignatureLogSource.class
    );
  }

  public static final PrimitiveDescriptorMap EMPTY_ARRAY = new PrimitiveDescriptorMap(0);

  public boolean resolved;

  public final String name;

  public final Class[] parameterTypes;

  public StreamState state;

  public MethodSignature(String name, Class[] parameterTypes) {
    this.name = name;
    this.parameterTypes = parameterTypes;
    this.state = null;
  }

  public final String[] splitNames() {
    final StreamState state = this.state;
    // An empty array is returned while the state is unset or not yet finished.
    if (state != null) {
      if (state.finished) {
        // The buffer starts with a separator, so the first character is skipped
        final String namesText = (((StringBuilder) state.buffer).length() != 0) ? ((StringBuilder) state.buffer).substring(1) : "";
        // For example, buffer ",a,b" becomes "a,b" and then {"a","b"}; an empty buffer becomes "",
        // which split returns as one empty string.
        return namesText.split(",");
      }
    }
    return new String[0];
  }

}
