/*
 * Immutable settings for object identity handling: a property name, a scope class, generator and
 * resolver types, and an alwaysAsId flag.
 */
package com.zendetor.mpc;

public final class ObjectIdInfo {
    /**
     * Baseline with an empty name, Object scope, no generator and alwaysAsId false; its resolver
     * falls back to DefaultResolver.
     */
    public static final ObjectIdInfo DEFAULT = new ObjectIdInfo(PropertyName.EMPTY, Object.class, null, false, null);
    public final boolean alwaysAsId;
    public final Class generatorType;
    public final PropertyName propName;
    public final Class resolverType;
    public final Class scope;

    public ObjectIdInfo(PropertyName propName, Class scope, Class generatorType, boolean alwaysAsId, Class resolverType) {
        this.propName = propName;
        this.scope = scope;
        this.generatorType = generatorType;
        this.alwaysAsId = alwaysAsId;
        // A null resolver becomes DefaultResolver, so resolverType is never null.
        this.resolverType = resolverType == null ? DefaultResolver.class : resolverType;
    }

    @Override
    public final String toString() {
        // resolverType is not included in the text.
        StringBuilder sb = new StringBuilder("ObjectIdInfo: propName=");
        sb.append(this.propName);
        sb.append(", scope=");
        sb.append(ClassUtil.nameOf(this.scope));
        sb.append(", generatorType=");
        sb.append(ClassUtil.nameOf(this.generatorType));
        sb.append(", alwaysAsId=");
        sb.append(this.alwaysAsId);
        return sb.toString();
    }
}
