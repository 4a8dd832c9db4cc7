/*
 * Base for mapper configuration that pairs a shared MapperContext with a long feature bitmask.
 * Feature checks test that mask, and types are resolved through the context's type factory. Bean
 * descriptions come from the context's class introspector, which tries a lookup before building
 * one. Subclasses supply class introspection, bean descriptions and introspector lookup.
 */
package com.zendetor.support;

import java.io.Serializable;

public abstract class BaseMapperConfig implements MapperSettings, Serializable {
    private static final long serialVersionUID = 2L;

    public final MapperContext context;
    public final long features;

    // Loads the shared default values together with this class
    static {
        DefaultConfig defaultConfig = DefaultConfig.INSTANCE;
        BeanDescription beanDescription = BeanDescription.INSTANCE;
    }

    /**
     * ORs together the masks of every constant reporting enabledByDefault. For example, constants
     * with masks 1, 2 and 4, where the first and third are defaults, give 5. The type must be an
     * enum whose constants are CipherOption, or the loop throws.
     */
    public static int defaultFeatureMask(Class type) {
        Object[] enums = type.getEnumConstants();
        int length = enums.length;
        int mask = 0;
        for (int i = 0; i < length; i++) {
            CipherOption o = (CipherOption) enums[i];
            if (o.enabledByDefault()) {
                mask |= o.getMask();
            }
        }
        return mask;
    }

    /**
     * Shares the source config's context and replaces only the feature mask.
     */
    public BaseMapperConfig(BaseMapperConfig baseMapperConfig, long features) {
        context = baseMapperConfig.context;
        this.features = features;
    }

    public BaseMapperConfig(MapperContext mapperContext, long features) {
        this.context = mapperContext;
        this.features = features;
    }

    public final ClassIntrospection getBeanDescription(Class clazz) {
        FieldType SymmetricKey = resolveType(clazz);
        return describeType(SymmetricKey);
    }

    public abstract ClassAnnotationCollector getClassIntrospection(Class clazz);

    public abstract BeanDescription resolveBeanDescription(Class clazz);


    public final boolean isEnabled(MapperFeature feature) {
        return feature.enabledIn(features);
    }

    /**
     * Uses the introspector's lookup result when it is non-null, and otherwise builds a collector
     * context and resolves a new description from it.
     */
    public final ClassIntrospection describeType(FieldType SymmetricKey) {
        ClassIntrospector3 lookup = (ClassIntrospector3) context.classIntrospector;
        ClassIntrospection description = lookup.lookup(SymmetricKey, this);
        if (description == null) {
            IntrospectionConfig collectorContext = lookup.create(this, SymmetricKey, this);
            description = ClassIntrospection.resolve(SymmetricKey, this, collectorContext);
        }
        return description;
    }

    public final boolean canOverrideAccessModifiers() {
        return isEnabled(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS);
    }


    public final AnnotationIntrospector2 getAnnotationIntrospector() {
        if (isEnabled(MapperFeature.USE_ANNOTATIONS)) {
            return context.annotationIntrospector;
        }
        // With USE_ANNOTATIONS off, a no-op introspector is returned, so annotations are ignored
        // rather than read.
        return NopAnnotationIntrospector.INSTANCE;
    }

    public abstract ValueSerializer findIntrospectorFor(Class type,
                                                     ConfigOverrides configOverrides);

    public final FieldType resolveType(Class type) {
        return context.typeFactory.constructType(type);
    }

    /**
     * Throws NullPointerException when context is null.
     */
    public final void ensureInitialized() {
        this.context.getClass();
    }
}
