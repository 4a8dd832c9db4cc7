/*
 * Serializable holder of three defaults: a config, a naming policy and a value serializer, each
 * taken from a shared constant in the constructor.
 */
package com.zendetor.support;

import java.io.Serializable;

public  final  class SettingsStore implements Serializable {
    private static final long serialVersionUID = 1;
    public final NamingPolicy namingPolicy;
    /**
     * Unlike the other two fields, strategy is not final and may be replaced after construction.
     */
    public DefaultConfig strategy;
    public final ValueSerializer visibility;


    public SettingsStore() {
        DefaultConfig instantiation = DefaultConfig.DEFAULT;
        NamingPolicy policy = NamingPolicy.DEFAULT;
        DefaultValueSerializer vis = DefaultValueSerializer.INSTANCE;
        strategy = instantiation;
        namingPolicy = policy;
        visibility = vis;
    }
    public final ClassAnnotationCollector getTypeAdapter(Class cls) {
        return null;
    }
}
