/*
 * Schema2 implementation whose size, hash and equality work only on a message's unknown-field set.
 * Merges go through UnknownFieldSchema and SchemaUtil, and new instances come from the default
 * builder source. The memoized size is stored on the UnknownFieldSet itself, so any schema working
 * on the same message shares that cache.
 */
package com.zendetor.support;

import java.util.Objects;

public final class GeneratedMessageSchema implements Schema2
{
    public final UnknownFieldSchema unknownSchema;
    public final MessageInfo2 messageInfo;
    public final MessageBuilderSource defaultBuilder;

    /**
     * Only messageInfo is checked for null; unknownSchema and defaultBuilder are stored as given.
     */
    public GeneratedMessageSchema(UnknownFieldSchema unknownSchema, MessageInfo2 messageInfo, MessageBuilderSource defaultBuilder) {
        this.unknownSchema = unknownSchema;
        this.messageInfo = Objects.requireNonNull(messageInfo);
        this.defaultBuilder = defaultBuilder;
    }

    @Override
    public final void makeImmutable(final Object message) {
        UnknownFieldSchema.makeImmutable(message);
        ExtensionSupport.getExtensions(message);
        throw null;
    }

    @Override
    public final boolean isInitialized(final Object message) {
        ExtensionSupport.getExtensions(message);
        throw null;
    }

    @Override
    public final void writeTo(Object t, final Writer writer) {
        ExtensionSupport.getExtensions(t);
        throw null;
    }

    @Override
    public final int getSerializedSize(final Object t) {
        // The size is cached on the unknown-field set, with -1 meaning not yet computed.
        UnknownFieldSet unknownFields = ((MessageLite) t).unknownFields;
        int size = unknownFields.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            // Each entry is sized as a message-set item: start/end tags, type id and payload.
            for (int i = 0; i < unknownFields.count; i++) {
                // Dropping the low 3 bits removes the wire type and keeps the field number; for
                // example, tag 26 (binary 11010) gives field 3.
                int fieldNumber = unknownFields.tags[i] >>> 3;
                ByteString value = (ByteString) unknownFields.objects[i];
                // The group start and end tags both use field 1, hence the doubling.
                int itemTagsSize = CodedOutput.computeTagSize(1) * 2;
                // The entry's field number is written as a uint32 under field 2.
                int typeIdSize = CodedOutput.computeUInt32Size(2, fieldNumber) + itemTagsSize;
                // The stored ByteString is the payload, written as bytes under field 3.
                size += CodedOutput.computeBytesSize(3, value) + typeIdSize;
            }
            unknownFields.memoizedSerializedSize = size;
        }
        return size + 0;
    }

    @Override
    public final Object newInstance() {
        final MessageBuilderSource defaultBuilder = this.defaultBuilder;
        // A MessageLite default is asked for a fresh mutable instance; any other source builds a
        // partial message from a new builder.
        if (defaultBuilder instanceof MessageLite) {
            final MessageLite messageLite = (MessageLite)defaultBuilder;
            return (MessageLite) messageLite.invokeMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
        }
        else {
            return this.defaultBuilder.newBuilderForType().buildPartial();
        }
    }

    @Override
    public final int hashUnknownFields(final Object t) {
        // The hash depends only on unknown fields, which matches equals below.
        return ((MessageLite) t).unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        // Merging of unknown fields is left entirely to SchemaUtil and the configured
        // unknownSchema.
        SchemaUtil.mergeUnknownFields(this.unknownSchema, message, other);
    }

    @Override
    public final void mergeFrom(Object message, byte[] data, int position, int limit, DecodeRegisters registers) {
        MessageLite messageLite = (MessageLite) message;
        // The shared EMPTY set is swapped for a new set owned by this message before anything
        // further runs.
        if (messageLite.unknownFields == UnknownFieldSet.EMPTY) {
            messageLite.unknownFields = UnknownFieldSet.newInstance();
        }
        ExtensionSupport.getExtensions(message);
        throw null;
    }

    @Override
    public final void mergeFrom(Object message, Reader reader, ExtensionRegistry extensionRegistry) {
        UnknownFieldSchema.getBuilderFromMessage(message);
        ExtensionSupport.getExtensions(message);
        throw null;
    }

    @Override
    public final boolean equals(Object message, Object other) {
        UnknownFieldSet unknownFields = ((MessageLite) message).unknownFields;
        // Two messages are equal here whenever their unknown-field sets are equal; no other state
        // is compared.
        if (!unknownFields.equals(((MessageLite) other).unknownFields)) {
            return false;
        }
        return true;
    }

}
