/*
 * Declares a codec for instances typed only as Object: it creates buffers, compares, hashes,
 * sizes, resets and copies instances, and moves their contents through byte ranges and codec
 * streams.
 */
package com.zendetor.support;

public interface BufferedObjectCodec {

    int sizeOf(Object instance);

    void decodeBytes(Object instance, byte[] bytes, int position, int limit, DecodeState state);

    void reset(Object instance);

    boolean isEqual(Object instance, Object other);

    void writeValue(Object instance, Object other);

    Object createBuffer();

    void encodeTo(Object instance, CodecInput input, CodecRegistry registry);

    boolean isEmpty(Object instance);

    int hashOf(Object instance);

    void readInto(Object instance, CodecOutput output);
}
