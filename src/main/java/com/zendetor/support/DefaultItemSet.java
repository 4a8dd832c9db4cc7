/*
 * Builds a non-parallel ItemSet holding three items in a fixed order.
 */
package com.zendetor.support;

public final  class DefaultItemSet extends ItemSet {
    public DefaultItemSet() {
        this.parallel = false;
        addItem(new ModeItem(2));
        addItem(new BasicItem());
        addItem(new ModeItem(1));
    }


}
