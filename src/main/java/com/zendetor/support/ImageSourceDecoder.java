/*
 * Decodes an image source for a DataContainer: sourceType 0 treats the source as a ByteBuffer, and
 * any other value as a ParcelFileDescriptor. Either way the source is wrapped in a TaggedHolder
 * with the container's parsers and array pool, then passed to decodeWith with the shared default
 * coder.
 */
package com.zendetor.support;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ImageSourceDecoder implements ResultProcessor {
    public final int sourceType;
    public final DataContainer decoder;

    public ImageSourceDecoder(DataContainer decoder, int sourceType) {
        this.sourceType = sourceType;
        this.decoder = decoder;
    }

    @Override
    public boolean shouldEncode(Object data, EncodeOptions options) {
        // Both branches behave alike: decoder.getClass() throws NullPointerException when decoder
        // is null, and otherwise every source is accepted.
        switch (sourceType) {
            case 0:
                decoder.getClass();
                return true;
            default:
                decoder.getClass();
                return true;
        }
    }

    @Override
    public ResourceReference decode(Object source, int offset, int length, EncodeOptions encodeOptions) {
        switch (this.sourceType) {
            case 0: {
                AtomicReference sharedBuffer = BufferUtils.sharedBuffer;
                // The cast throws ClassCastException if a type-0 decoder is given anything but a
                // ByteBuffer.
                ByteBufferReader reader = new ByteBufferReader((ByteBuffer) source);

                GlideMultiTypeCoder defaultCoder = DataContainer.defaultCoder;
                List parsers = decoder.parsers;
                return decoder.decodeWith(new TaggedHolder(decoder.arrayPool, reader, parsers), offset, length, encodeOptions, defaultCoder);
            }
            default: {
                // Likewise, any other type needs a ParcelFileDescriptor here.
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) source;
                TaggedHolder parcelInput = new TaggedHolder(descriptor, decoder.parsers, decoder.arrayPool);

                GlideMultiTypeCoder defaultCoder = DataContainer.defaultCoder;
                return decoder.decodeWith(parcelInput, offset, length, encodeOptions, defaultCoder);
            }
        }
    }
}
