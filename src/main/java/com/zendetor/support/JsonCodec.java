/*
 * A shared static JSON codec built on one CodecFactory: toBytes writes any object to UTF-8 bytes,
 * and fromBytes reads bytes back into a Payload. The static block looks up the Payload type in the
 * factory's registry and builds the deserializer from it, so fromBytes always targets that root
 * type. Both methods pass any failure through rethrow unchanged, checked exceptions included.
 */
package com.zendetor.support;

import java.io.IOException;

public abstract class JsonCodec {
    public static final CodecFactory factory = new CodecFactory();
    public static final ObjectWriterWrapper serializer = new ObjectWriterWrapper(factory, factory.defaultConfig);
    public static final ObjectReaderWrapper deserializer;

    static {
        WriterConfig writerConfig = factory.defaultConfig;
        new ObjectWriterWrapper(factory, writerConfig);
        OutputFormatter formatter = writerConfig.formatter;
        OutputSettings settings = OutputSettings.DEFAULT;
        OutputFormatter effectiveFormatter = formatter == null ? ObjectWriterWrapper.defaultFormatter : formatter;
        if (settings != new OutputSettings(effectiveFormatter, null)) {
            Object unused = ObjectWriterWrapper.defaultFormatter;
        }
        // The reader is bound to the type found here, and fromBytes casts its result to Payload.
        FieldType typeDescriptor = factory.typeRegistry.lookup(Payload.class);
        deserializer = new ObjectReaderWrapper(factory, factory.parserConfig, typeDescriptor);
    }

    public static Payload fromBytes(byte[] json) throws IOException {
        try {
            ObjectReaderWrapper reader = deserializer;
            reader.checkInput(json, "content");

            TokenParser parser = reader.parserFactory.createParser(json);
            ParserConfig parserConfig = reader.parserConfig;

            // Flags are applied only when non-zero, so a config with no enabled or disabled
            // features leaves the parser's defaults alone.
            if (parserConfig.enableFlags != 0) {
                parser.enable(parserConfig.enableSet, parserConfig.enableFlags);
            }
            if (parserConfig.disableFlags != 0) {
                parser.disable(parserConfig.disableSet, parserConfig.disableFlags);
            }

            // Wraps the parser at most once: an existing FilteringParser is kept as it is.
            if (reader.filter != null && !FilteringParser.class.isInstance(parser)) {
                parser = new FilteringParser(parser, reader.filter, FilterMode.ONLY_INCLUDE_ALL);
            }

            Object value;
            try {
                ChildContext ctxt = reader.createContext(parser);
                JsonToken2 token = reader.readToken(parser, ctxt);

                FieldType rootType = reader.rootType;
                value = reader.rootValue;
                // The first token decides the result. A JSON null yields rootValue if one is set,
                // else the deserializer's null value. A bare END_ARRAY or END_OBJECT returns
                // rootValue unchanged, or null if it is unset. Anything else is deserialized, into
                // rootValue when present.
                if (JsonToken2.VALUE_NULL == token) {
                    if (value == null) {
                        value = reader.findDeserializer(ctxt).getNullValue(ctxt);
                    }
                } else if (token != JsonToken2.END_ARRAY && token != JsonToken2.END_OBJECT) {
                    value = ctxt.deserialize(parser, rootType, reader.findDeserializer(ctxt), value);
                }

                // When trailing tokens are forbidden, input such as {} {} fails here even though
                // the first value parsed.
                if (parserConfig.isEnabled(ReadFeature.FAIL_ON_TRAILING_TOKENS)) {
                    reader.verifyNoTrailingTokens(parser, ctxt, rootType);
                }
            } catch (Throwable failure) {
                // On failure the parser is still closed; an error from close is attached as
                // suppressed, so the original error stays the one thrown.
                if (parser != null) {
                    try {
                        parser.close();
                    } catch (Throwable cause) {
                        failure.addSuppressed(cause);
                    }
                }
                throw failure;
            }
            parser.close();
            return (Payload) value;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static byte[] toBytes(Object obj) {
        try {
            CodecFactory codecFactory = factory;
            GeneratorFactory generatorFactory = codecFactory.generatorFactory;

            try {
                ByteBufferOutput output = new ByteBufferOutput(generatorFactory.createBuffer());
                DescriptorHolder jsonGenerator = generatorFactory.createGenerator(output, Charsets.UTF8);
                codecFactory.defaultConfig.configure(jsonGenerator);
                codecFactory.writeValue(jsonGenerator, obj);

                byte[] byteArray = output.toByteArray();
                output.close();

                // Hand the pending block back to the shared holder
                BufferHolder bytesHolder = output.holder;
                if (bytesHolder != null) {
                    byte[] pendingBytes = output.pending;
                    if (pendingBytes != null) {
                        // Slot 2 of the holder takes the block and pending is cleared, so the same
                        // block is not handed back twice.
                        bytesHolder.slots.set(2, pendingBytes);
                        output.pending = null;
                    }
                }
                return byteArray;
            } catch (CodecException codecException) {
                // CodecException passes through as it is, while any other IOException is wrapped
                // by ExceptionWrapper.
                throw codecException;
            } catch (IOException codecException) {
                throw ExceptionWrapper.wrap(codecException);
            }
        } catch (Throwable outerThrowable) {
            throw rethrow(outerThrowable);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown unchanged. The
     * RuntimeException return type only lets callers write throw rethrow(...); nothing is ever
     * returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
