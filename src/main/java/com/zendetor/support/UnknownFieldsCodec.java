/*
 * Field schema for messages whose content is handled only as unknown fields. It merges, hashes,
 * compares and sizes a message by looking at its UnknownFieldStore. The shared EMPTY store is
 * replaced by a private one before any reading into a message. New instances come from the default
 * instance's builder.
 */
package com.zendetor.support;

public final class UnknownFieldsCodec implements FieldSchema {
    public final UnknownFieldHandler unknownFieldSchema;
    public final ExtensionHandler extensionSchema;
    public final ProtoMessage defaultInstance;

    public UnknownFieldsCodec(
            final UnknownFieldHandler value, final ExtensionHandler value2,
            final ProtoMessage value3
    ) {
        this.unknownFieldSchema = value;
        // The extension handler is required, and a null throws NullPointerException at
        // construction. The other two arguments may be null.
        if (value2 == null) {
            throw new NullPointerException();
        }
        this.extensionSchema = value2;
        this.defaultInstance = value3;
    }

    @Override
    public final void mergeFrom(final Object o, final Object o2) {
        Class messageClass = SchemaSupport.messageClass;
        final MessageBase message = (MessageBase) o;
        final UnknownFieldStore unknownFields = message.unknownFields;
        final UnknownFieldStore otherUnknownFields = ((MessageBase) o2).unknownFields;
        // If the other message has no unknown fields, the current store is kept unchanged.
        // Otherwise the field is replaced by the store returned from merge.
        message.unknownFields = !otherUnknownFields.equals(UnknownFieldStore.EMPTY)
                ? UnknownFieldStore.merge(unknownFields, otherUnknownFields)
                : unknownFields;
    }

    @Override
    public final Object newInstance() {
        // Builds through the default instance's builder, using buildPartial so that no
        // initialization check is applied.
        return this.defaultInstance.newBuilderForType().buildPartial();
    }

    @Override
    public final void mergeFromReader(
            final Object o,
            final FieldReader reader,
            final ExtensionLookup registry
    ) {
        final MessageBase message = (MessageBase) o;
        // EMPTY is shared across messages, so a private store is swapped in first. Without it,
        // data read into one message would leak into every message using EMPTY.
        if (message.unknownFields == UnknownFieldStore.EMPTY) {
            message.unknownFields = new UnknownFieldStore();
        }
        ExtensionAccess.requireExtensions(o);
        throw null;
    }

    @Override
    public final int hashCodeOf(final Object o) {
        // Only the unknown fields contribute, so two messages with equal stores hash alike.
        return ((MessageBase) o).unknownFields.hashCode();
    }

    @Override
    public final boolean isInitialized(
            final Object o) {
        ExtensionAccess.requireExtensions(o);
        throw null;
    }

    @Override
    public final void makeImmutable(final Object o) {
        ((MessageBase) o).unknownFields.isMutable = false;
        ExtensionAccess.requireExtensions(o);
        throw null;
    }

    /**
     * Equality depends solely on the two unknown-field stores.
     */
    @Override
    public final boolean isEqual(final Object o, final Object o2) {
        final UnknownFieldStore unknownFields = ((MessageBase) o).unknownFields;
        if (!unknownFields.equals(((MessageBase) o2).unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getSerializedSize(final Object o) {
        final UnknownFieldStore unknownFields = ((MessageBase) o).unknownFields;
        // -1 marks a size that has not been computed yet. Once computed, the size is cached in the
        // store, and later calls skip the loop.
        int i = unknownFields.memoizedSize;
        if (i == -1) {
            i = 0;
            // Each entry adds twice the size of a field-1 tag, the size of the field number as
            // uint32 field 2, and the size of its bytes as field 3. The field number is the tag
            // shifted right by 3. For example, tag 26 gives field number 3.
            for (int j = 0; j < unknownFields.count; ++j) {
                final int n = unknownFields.tags[j] >>> 3;
                // Every stored object must be a ByteSequence, or this cast throws.
                final ByteSequence byteSequence = (ByteSequence) unknownFields.objects[j];
                i += SizeCalculator.tagSize(1) * 2
                        + SizeCalculator.uint32Size(2, n)
                        + SizeCalculator.bytesSize(3, byteSequence);
            }
            // An empty store caches 0, so the result is not recomputed.
            unknownFields.memoizedSize = i;
        }
        return 0 + i;
    }

    @Override
    public final void writeTo(
            final Object o,
            final FieldWriter writer) {
        ExtensionAccess.requireExtensions(o);
        throw null;
    }

    @Override
    public final void mergeFromBytes(
            final Object o, final byte[] array, int i, final int n,
            final DecodeState state) {
        final MessageBase message = (MessageBase) o;
        if (message.unknownFields == UnknownFieldStore.EMPTY) {
            message.unknownFields = new UnknownFieldStore();
        }
        ExtensionAccess.requireExtensions(o);
        throw null;
    }
}
