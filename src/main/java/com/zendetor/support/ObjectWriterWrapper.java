/*
 * Writes a root value through a generator and builds configured generators. Each write makes a
 * fresh DefaultValueSerializerProvider from the shared provider, config and schema, then closes
 * the generator. When CLOSE_CLOSEABLE is enabled, a Closeable root value is closed right after
 * serialization, before the generator. createGenerator lets the config initialize a new generator,
 * then layers the formatter and extra setting from settings on top.
 */
package com.zendetor.support;

import java.io.Closeable;
import java.io.Serializable;
import java.lang.annotation.Annotation;

/**
 * ObjectWriterWrapper
 */
public final class ObjectWriterWrapper implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Marker meaning that the generator gets no formatter.
     */
    public static final NopFormatter NOP_HANDLER = new NopFormatter();

    ///////////////////////////////////////////////////////////////////////////
    // Object
    ///////////////////////////////////////////////////////////////////////////

    public final WriterConfig config;

    public final ValueSerializerProvider provider;

    public final WriterSchema schema;

    public final GeneratorFactory factory;

    public final OutputSettings settings;

    public final SerializerStore serializerCache;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @param base supplies the provider, schema and factory
     * @param config writer configuration
     */
    public ObjectWriterWrapper(MapperBase base, WriterConfig config) {
        this.config = config;
        this.provider = base.provider;
        this.schema = base.schema;
        this.factory = base.factory;
        // settings and serializerCache start from their EMPTY constants, not from base.
        this.settings = OutputSettings.EMPTY;
        this.serializerCache = SerializerStore.EMPTY;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Writer
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Writes the root value; a Closeable root value is closed afterwards
     * when CLOSE_CLOSEABLE is enabled.
     */
    public final void writeWithCloseable(OutputGenerator g, RootValue rootValue) {
        // Casting through Object lets the instanceof check against Closeable compile whatever
        // RootValue's declared type is.
        if (config.isEnabled(WriterFeature.CLOSE_CLOSEABLE)
                && (Object) rootValue instanceof Closeable) {
            Closeable toClose = (Closeable) (Object) rootValue;
            try {
                // The provider field must actually be a DefaultValueSerializerProvider, or this
                // cast throws ClassCastException.
                DefaultValueSerializerProvider provider = (DefaultValueSerializerProvider) this.provider;
                DefaultValueSerializerProvider serializationContext = new DefaultValueSerializerProvider(provider, config, schema);
                serializationContext.serializeValue(g, rootValue);
            } catch (Exception e) {
                FailureHandling.closeOnFailure(g, toClose, e);
                throw null;
            }
            try {
                toClose.close();
            } catch (Exception e) {
                // Clearing toClose before the handler call means the handler receives null instead
                // of the closeable whose close just failed.
                toClose = null;
                FailureHandling.closeOnFailure(g, toClose, e);
                throw null;
            }
            // The generator is closed only after the closeable has closed without error.
            g.close();
            return;
        }

        try {
            DefaultValueSerializerProvider provider = (DefaultValueSerializerProvider) this.provider;
            DefaultValueSerializerProvider serialization = new DefaultValueSerializerProvider(provider, config, schema);
            serialization.serializeValue(g, rootValue);
        } catch (Exception e) {
            Annotation[] annotations = FailureHandling.NO_ANNOTATIONS;
            // On failure, AUTO_CLOSE_JSON_CONTENT is turned off before the generator is closed,
            // and any close failure is added as suppressed, so the serialization exception stays
            // the one propagated.
            g.disable(GeneratorFeature.AUTO_CLOSE_JSON_CONTENT);
            try {
                g.close();
            } catch (Exception closeFailure) {
                e.addSuppressed(closeFailure);
            }
            // Anything the two helpers do not rethrow is wrapped in a RuntimeException.
            FailureHandling.rethrowIfError(e);
            FailureHandling.rethrowIfUnchecked(e);
            throw new RuntimeException(e);
        }
        g.close();
    }

    ///////////////////////////////////////////////////////////////////////////
    // GeneratorSettings
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 创建生成器
     *
     * @param outputTarget 输出目标
     * @return 生成器实例
     */
    public OutputGenerator createGenerator(OutputTarget outputTarget) {
        OutputGenerator g = factory.createGenerator(outputTarget);
        // config.initialize runs first, so the formatter and extra setting below override whatever
        // it set.
        config.initialize(g);

        OutputSettings settings = this.settings;

        {
            OutputFormatter override = settings.formatter;
            // A null formatter keeps the generator's current one; NOP_HANDLER, matched by
            // identity, clears it to null.
            if (override != null) {
                if (override == NOP_HANDLER) {
                    g.formatter = null;
                } else {
                    // An Instantiable formatter is copied through the DefaultOutputFormatter
                    // constructor, so each generator gets a new instance instead of the one held
                    // in settings; the cast requires it to be a DefaultOutputFormatter.
                    if (override instanceof Instantiable) {
                        override = new DefaultOutputFormatter((DefaultOutputFormatter) (Instantiable) override);
                    }
                    g.formatter = override;
                }
            }
        }
        {
            // The extra setting is applied last, and only when present.
            GeneratorSetting override = settings.extraSetting;
            if (override != null) {
                g.applySetting(override);
            }
        }
        return g;
    }
}
