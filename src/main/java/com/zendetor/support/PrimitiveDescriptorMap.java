/*
 * HashMap filled at construction according to the argument: 1 loads the four LookupEntry constants
 * and 2 loads the five LookupOption constants, each keyed by its own key field; any other value
 * loads the eight primitive type descriptors.
 */
package com.zendetor.support;

import java.util.HashMap;

public final class PrimitiveDescriptorMap extends HashMap {

    public PrimitiveDescriptorMap(int value) {
        super();
        // Example: new PrimitiveDescriptorMap(0) maps "long" to "J" and "boolean" to "Z".
        switch (value) {
            case 1:
                put(LookupEntry.FIRST.key, LookupEntry.FIRST);
                put(LookupEntry.SECOND.key, LookupEntry.SECOND);
                put(LookupEntry.THIRD.key, LookupEntry.THIRD);
                put(LookupEntry.FOURTH.key, LookupEntry.FOURTH);
                break;
            case 2:
                put(LookupOption.FIRST.key, LookupOption.FIRST);
                put(LookupOption.SECOND.key, LookupOption.SECOND);
                put(LookupOption.THIRD.key, LookupOption.THIRD);
                put(LookupOption.FOURTH.key, LookupOption.FOURTH);
                put(LookupOption.FIFTH.key, LookupOption.FIFTH);
                break;
            default:
                // Java primitive type names to their JVM descriptor characters
                put("int", "I");
                put("boolean", "Z");
                put("byte", "B");
                put("char", "C");
                put("short", "S");
                put("float", "F");
                put("long", "J");
                put("double", "D");
                return;
        }

    }
}
