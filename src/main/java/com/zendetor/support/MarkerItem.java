/*
 * An item whose type is "marker", holding four mutable Point positions, a flag and a nullable
 * Float ratio.
 */
package com.zendetor.support;

public final class MarkerItem extends BaseItem implements Tag {
    public Point footer;
    public Point header;
    public Point leftSlot;
    public boolean flagged;
    public Point rightSlot;
    public Float ratio;

    @Override
    public final String getType() {
        return "marker";
    }
}
