/*
 * Emits JSON punctuation as single raw characters with no indentation or line breaks. Structural
 * marks for objects, arrays and array separators go to a DescriptorHolder, while colons, commas
 * and the value separator go to a JsonGeneratorBase. The only state is label, fixed at
 * construction and read by writeValue.
 */
package com.zendetor.support;

import java.io.Serializable;

public final class CompactFormat implements FormatStyle, Serializable {
    private static final long serialVersionUID = 1;
    public final String label;

    public CompactFormat() {
        // The label is taken once from the default separator constant, so later calls to
        // writeValue always emit that same string.
        String str = FormatStyle.DEFAULT_ROOT_VALUE_SEPARATOR.value;
        this.label = str;
    }

    @Override
    public final void writeColon(JsonGeneratorBase jsonGeneratorBase) {
        jsonGeneratorBase.writeRaw(':');
    }

    @Override
    public final void writeArrayStart(DescriptorHolder descriptorHolder) {
        descriptorHolder.writeRaw('[');
    }

    @Override
    public final void writeObjectEnd(DescriptorHolder descriptorHolder, int i) {
        descriptorHolder.writeRaw('}');
    }

    @Override
    public final void writeObjectStart(DescriptorHolder descriptorHolder) {
        descriptorHolder.writeRaw('{');
    }

    @Override
    public final void writeArrayEnd(DescriptorHolder descriptorHolder, int i) {
        descriptorHolder.writeRaw(']');
    }

    @Override
    public final void writeComma(JsonGeneratorBase jsonGeneratorBase) {
        jsonGeneratorBase.writeRaw(',');
    }

    /**
     * Writes nothing, so this style adds no whitespace before entries.
     */
    @Override
    public final void skipStart(DescriptorHolder descriptorHolder) {
    }

    @Override
    public final void skipEnd(JsonGeneratorBase jsonGeneratorBase) {
    }

    @Override
    public final void writeValue(JsonGeneratorBase jsonGeneratorBase) {
        String str = this.label;
        // A null label makes writeValue write nothing at all.
        if (str != null) {
            jsonGeneratorBase.writeRaw(str);
        }
    }

    @Override
    public final void writeArraySeparator(DescriptorHolder descriptorHolder) {
        descriptorHolder.writeRaw(',');
    }
}
