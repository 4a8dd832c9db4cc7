/*
 * Abstract record descriptor that keeps per-column tag wrappers next to field types defined by
 * subclasses, and combines both into ColumnAccessor objects.
 */
package com.zendetor.support;

public abstract class BaseRecord extends BaseDescriptor {
    private static final long serialVersionUID = 1L;
    public final TaggedWrapper[] columns;

    public BaseRecord(Metadata metadata, TaggedWrapper metaTag, TaggedWrapper[] columns) {
        super(metadata, metaTag);
        this.columns = columns;
    }

    public abstract Object createRow();
    public abstract Object newInstance(Object[] values);
    public abstract FieldType getFieldType(int index);
    public abstract Class getFieldClass(int index);
    public abstract Object convert(Object row);
    public abstract int getFieldCount();

    public final ColumnAccessor createColumn(int index) {
        FieldType fieldType = getFieldType(index);
        TaggedWrapper[] cols = columns;
        // A null array or an out-of-range index gives a null tag instead of throwing. For example,
        // index 3 with two columns passes null.
        TaggedWrapper col = (cols != null && index >= 0 && index < cols.length) ? cols[index] : null;
        return new ColumnAccessor(this, fieldType, this.metadata, col, index);
    }
}
