/*
 * A List extension that adds indexed item access, a reversed NestedList, change-listener
 * registration and conversion to a plain List.
 */
package com.zendetor.support;

import java.util.List;

public interface NestedList extends List {
    Object getItem(int depth);

    NestedList reversed();

    void register(ChangeListener2 changeListener);

    List toPlainList();
}
