/*
 * Holds a Head and a Link as an immutable pair that is itself a Link.
 */
package com.zendetor.support;

public final class CompositeLink extends Link {
  public final Head first;
  public final Link second;

  public CompositeLink(Head first, Link second) {
    this.first = first;
    this.second = second;
  }
}
