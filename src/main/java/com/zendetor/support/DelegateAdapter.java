/*
 * JSON codec that either skips a value or forwards it to a codec fetched lazily from the engine.
 * On first use in either direction, getNextCodec is called with the excluder and type token, and
 * the result is cached in delegate so later calls reuse it. The two skip flags are fixed at
 * construction and are checked before any delegation.
 */
package com.zendetor.support;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class DelegateAdapter extends JsonCodec
{
    public JsonCodec delegate;
    public final ClassExcluder excluder;
    public final boolean skipDeserialize;
    public final boolean skipSerialize;
    public final JsonEngine engine;
    public final TypeToken typeToken;

    public DelegateAdapter(
        final ClassExcluder excluder,
        final boolean skipDeserialize,
        final boolean skipSerialize,
        final JsonEngine engine,
        final TypeToken typeToken
    ) {
        this.excluder = excluder;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.engine = engine;
        this.typeToken = typeToken;
    }

    @Override
    public final void toJson(final JsonOutput writer, final Object value) throws IOException {
        if (this.skipSerialize) {
            // A JSON null takes the place of the value, so the writer still receives one value for
            // this slot.
            writer.writeNull();
        }
        else {
            JsonCodec delegateAdapter;
            if ((delegateAdapter = this.delegate) == null) {
                delegateAdapter = this.engine.getNextCodec(this.excluder, this.typeToken);
                this.delegate = delegateAdapter;
            }
            delegateAdapter.toJson(writer, value);
        }
    }

    @Override
    public final Object fromJson(final JsonInput reader) {
        if (this.skipDeserialize) {
            // skipValue consumes the whole pending value so the reader moves past it, and the
            // caller gets null.
            reader.skipValue();
            return null;
        }
        JsonCodec delegateAdapter;
        if ((delegateAdapter = this.delegate) == null) {
            delegateAdapter = this.engine.getNextCodec(this.excluder, this.typeToken);
            this.delegate = delegateAdapter;
        }
        return delegateAdapter.fromJson(reader);
    }
}
