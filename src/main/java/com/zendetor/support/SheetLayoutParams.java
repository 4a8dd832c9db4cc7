/*
 * Layout parameters carrying sheet flags and counts. The copy constructor copies only dragEnabled
 * beyond the base fields, and the no-argument constructor passes -2 to the base and leaves drag
 * disabled.
 */
package com.zendetor.support;

public final class SheetLayoutParams extends BaseLayoutParams {
    public boolean expanded;
    public int spanCount;
    public int extraWidth;
    public boolean expandable;
    public boolean pinned;
    public boolean dragEnabled;

    public SheetLayoutParams(SheetLayoutParams insets) {
        super(insets);
        this.dragEnabled = insets.dragEnabled;
    }

    public SheetLayoutParams() {
        super(-2);
        this.dragEnabled = false;
    }
}
