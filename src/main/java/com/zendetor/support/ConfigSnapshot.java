/*
 * Copies a MemberTable's method and field maps into new HashMaps when it is constructed.
 */
package com.zendetor.support;

import java.util.HashMap;

public final class ConfigSnapshot {
    public final HashMap methodsByName;
    public final HashMap fieldsByName;

    public ConfigSnapshot(MemberTable member) {
        // The maps are shallow copies, so adding entries to the table later does not change this
        // snapshot.
        this.methodsByName = new HashMap(member.methodsByName);
        this.fieldsByName = new HashMap(member.fieldsByName);
    }
}
