/*
 * Record whose typeTag is always -4, which starts with all values zero, and whose copy is a plain
 * LongPairRecord holding the same values.
 */
package com.zendetor.support;

public class AbstractInteractor extends LongPairRecord implements TaggedRecord
{
    @Override
    public final byte typeTag() {
        return (byte)(-4);
    }

    @Override
    public final RecordView copy() {
        return new LongPairRecord(firstValue, secondValue, extra);
    }

    protected AbstractInteractor() {
        super(0L, 0L, 0);
    }
}
