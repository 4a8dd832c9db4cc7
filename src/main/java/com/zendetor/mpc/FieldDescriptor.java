/*
 * Immutable holder of a field's type, label, options, extra value and boolean flag.
 */
package com.zendetor.mpc;

public final class FieldDescriptor {
    public final FieldType type;
    public final FieldLabel label;
    public final FieldOptions options;
    public final FieldExtra extra;
    public final boolean flag;

    public FieldDescriptor(FieldType fieldType, FieldLabel fieldLabel, FieldOptions fieldOptions, FieldExtra fieldExtra, boolean flag) {
        this.type = fieldType;
        this.label = fieldLabel;
        this.options = fieldOptions;
        this.extra = fieldExtra;
        this.flag = flag;
    }

    /**
     * Builds a TextLabel only when the label source and its text are both non-null, otherwise the
     * label is null; extra is always null here.
     */
    public static FieldDescriptor create(FieldType fieldType, LabelSource labelSource, FieldOptions fieldOptions, boolean flag) {
        return new FieldDescriptor(fieldType, labelSource == null ? null : labelSource.text != null ? new TextLabel(labelSource.text) : null, fieldOptions, null, flag);
    }
}
