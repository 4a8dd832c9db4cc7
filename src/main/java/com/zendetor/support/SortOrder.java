/*
 * Serializable base whose subclasses supply a PermissionState for ascending order, descending
 * order, or a given FieldType.
 */
package com.zendetor.support;

import java.io.Serializable;

public abstract class SortOrder implements Serializable {
  private static final long serialVersionUID = 1L;

  public abstract PermissionState ascending();

  public abstract PermissionState descending();

  public abstract PermissionState forType(FieldType fieldType);
}
