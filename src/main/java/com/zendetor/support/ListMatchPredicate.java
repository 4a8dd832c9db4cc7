/*
 * Tests whether the value extracted by the inherited 〇Ooo is in values, comparing numbers as longs
 * from tv.o0. The result starts at negated and flips once, on the first equal entry. A hit gives
 * !negated, while a miss or a non-numeric value gives negated. With values {1L, null} and negated
 * false, a null value gives true and a String gives false.
 */
package com.zendetor.support;

public final class ListMatchPredicate
        extends o8u3007u3007Oo0 {
    public final Long[] values;
    public final boolean negated;

    public ListMatchPredicate(String key, boolean pushColumn,
                                 Long[] values, boolean negated) {
        super(key, pushColumn);
        this.values = values;
        this.negated = negated;
    }

    @Override
    public boolean O8〇oO8〇88(
            Ou3007Ou3007OO8 match,
            Object history,
            Object err, Object value) {
        Object v = 〇Ooo(match, history, value);
        boolean res = negated;
        final Long[] values = this.values;
        if (v == null) {
            for (Long x : values) {
                if (x == null) {
                    // A null value matches a null entry in the list
                    res = !res;
                    break;
                }
            }
            return res;
        }
        if (v instanceof Number) {
            long lv = tv.o0((Number) v);
            for (Long x : values) {
                // x == lv unboxes x, so entries compare by numeric value, not by identity.
                if (x != null && x == lv) {
                    res = !res;
                    break;
                }
            }
            return res;
        }
        return res;
    }

}
