/*
 * Writes one value to a ScalarWriter, chosen by a variant fixed at construction: variant 0 writes
 * a string, and any other variant writes a Boolean.
 */
package com.zendetor.support;

public final class PropertyConsumer implements RuntimeTypeAdapter {
    public final int variant;

    public PropertyConsumer(int i2) {
        this.variant = i2;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // The second argument must be a ScalarWriter and the first must match the variant, or a
        // cast fails.
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                ((ScalarWriter) obj2).writeString(str);
                return;
            default:
                ((ScalarWriter) obj2).writeBoolean((Boolean) obj);
                return;
        }
    }
}
