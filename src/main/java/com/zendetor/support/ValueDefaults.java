package com.zendetor.support;

/**
 * Supplies per-type placeholder values, keeping absent fields distinct from explicitly null ones.
 */
public interface ValueDefaults {

    /**
     * Value used for a field that is absent.
     *
     * @param type Type of field
     */
    Object getAbsentValue(ValueType type);

    /**
     * Value used for a field that is null.
     *
     * @param type Type of field
     */
    Object getNullValue(ValueType type);
}
