/*
 * Accepts exactly one scalar for the current field and hands it to the shared ProtoDataEncoder,
 * writing a boolean as 1 or 0 and a string as given. Set field and nullable before a put; nothing
 * here resets hasValue, so reusing the object for another value needs it cleared first.
 */
package com.zendetor.support;

public final class ContextValueEncoder implements ScalarWriter {
    public final ProtoDataEncoder encoder;
    public FieldDescriptor field;
    public boolean hasValue = false;
    public boolean nullable = false;

    public ContextValueEncoder(ProtoDataEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public final ScalarWriter putBoolean(boolean z) {
        // After one successful put, a second put of either type throws JsonWriteException.
        if (!this.hasValue) {
            this.hasValue = true;
            this.encoder.writeField(this.field, z ? 1 : 0, this.nullable);
            return this;
        }
        throw new JsonWriteException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final ScalarWriter putString(String str) {
        if (!this.hasValue) {
            this.hasValue = true;
            this.encoder.writeString(this.field, str, this.nullable);
            return this;
        }
        throw new JsonWriteException("Cannot encode a second value in the ValueEncoderContext");
    }
}
