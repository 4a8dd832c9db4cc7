/*
 * Mutable holder tying a LayoutTarget to its level, visibility and links to neighbouring targets.
 * Only target, level, visible and weight are set on construction; every other field stays null,
 * zero or false until a caller sets it.
 */
package com.zendetor.support;

import java.util.ArrayList;

public final class LayoutNode {
  public final LayoutTarget target;
  public final int level;
  public LayoutTarget parent;
  public LayoutTarget sibling;
  public LayoutTarget next;
  public LayoutTarget previous;
  public LayoutTarget child;
  public LayoutTarget firstChild;
  public boolean visible;
  public int index;
  /**
   * Raw ArrayList, so element types are not checked when entries are added.
   */
  public ArrayList children;
  public float weight;
  public int depth;
  public boolean selected;
  public boolean expanded;
  public boolean hidden;
  public boolean enabled;

  public LayoutNode(final LayoutTarget target, final int level, final boolean visible) {
    weight = 0.0f;
    this.target = target;
    this.level = level;
    this.visible = visible;
  }
}
