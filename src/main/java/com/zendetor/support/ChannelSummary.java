/*
 * Builds a space-separated "name/version" string from a set of DependencyMarker entries once, at
 * construction. describe returns that string, and when the owner has pairs it appends them in the
 * same format.
 */
package com.zendetor.support;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class ChannelSummary {
    public final String summary;
    public final ActivityOptionsWrapper owner;

    public ChannelSummary(Set entries, ActivityOptionsWrapper configPairs) {
        this.summary = joinEntries(entries);
        this.owner = configPairs;
    }

    /**
     * Each entry becomes name, '/', version, with one space between entries and none at the end;
     * entries a 1.0 and b 2.0 give "a/1.0 b/2.0", and an empty set gives "".
     */
    public static String joinEntries(Set entries) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            DependencyMarker entry = (DependencyMarker) iterator.next();
            builder.append(entry.name);
            builder.append('/');
            builder.append(entry.version);
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public final String describe() {
        Set relations;
        ActivityOptionsWrapper configPairs = this.owner;
        // Emptiness is checked under the lock on the pairs set, but snapshotPairs reads the pairs
        // again later, so they may differ by then.
        synchronized ((Set) configPairs.pairs) {
            relations = Collections.unmodifiableSet((Set) configPairs.pairs);
        }
        if (relations.isEmpty()) {
            return this.summary;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.summary);
        sb.append(" ");
        ActivityOptionsWrapper configContext = this.owner;
        sb.append(joinEntries(configContext.snapshotPairs()));
        return sb.toString();
    }
}
