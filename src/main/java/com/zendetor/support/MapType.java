/*
 * Describes a map field type by raw class, key and value types and their defaults, and never
 * mutates itself: each with-method returns a MapType that differs in one part. withKeyType and
 * withValueType return this when given the identical object, and resolve returns this once
 * resolved is set; the other variants always allocate a new instance. The visitor and instance
 * variants push the change down into the key or value FieldType rather than into this map's own
 * fields.
 */
package com.zendetor.support;

public final class MapType extends MapTypeBase {

    private static final long serialVersionUID = 1L;

    public MapType(Class rawClass, TypeInfo typeInfo, FieldType ownerType, FieldType[] ownerArgs, FieldType keyType,
            FieldType valueType, Object keyDefault, Object valueDefault, boolean resolved) {
        super(rawClass, typeInfo, ownerType, ownerArgs, keyType, valueType, keyDefault, valueDefault, resolved);
    }

    @Override
    public final FieldType withValueType(FieldType o) {
        // Identity comparison, not equals: an equal but distinct FieldType still produces a new
        // copy.
        if (valueType == o) {
            return this;
        }
        return new MapType(rawClass, typeInfo, ownerType, ownerArgs, keyType, o,
            keyDefault, valueDefault, resolved);
    }

    @Override
    public final MapType withKeyType(FieldType o) {
        return (o == keyType) ? this : new MapType(rawClass, typeInfo, ownerType, ownerArgs, o, valueType,
            keyDefault, valueDefault, resolved);
    }

    @Override
    public final FieldType withValueDefault(Object o) {
        return new MapType(rawClass, typeInfo, ownerType, ownerArgs, keyType,
                valueType, keyDefault, o, resolved);
    }

    @Override
    public final FieldType withRawType(Class rawClass, TypeInfo typeInfo, FieldType ownerType, FieldType[] ownerArgs) {
        return new MapType(rawClass, typeInfo, ownerType, ownerArgs, keyType, valueType, keyDefault,
            valueDefault, resolved);
    }

    @Override
    public final FieldType withValueVisitor(ValueVisitor o) {
        return new MapType(rawClass, typeInfo, ownerType, ownerArgs,
                keyType, valueType.withDefault(o),
                keyDefault, valueDefault, resolved);
    }

    @Override
    public final FieldType withDefault(Object o) {
        // Replaces keyDefault, the seventh constructor argument; withValueDefault replaces
        // valueDefault instead.
        return new MapType(rawClass, typeInfo, ownerType, ownerArgs, keyType, valueType, o, valueDefault, resolved);
    }

    @Override
    public final String toString() {
        return "[map type; class " + rawClass.getName() + ", " + keyType + " -> " + valueType
            + "]";
    }

    protected MapType() {
        super(null, null, null, null, null, null, null, null, false);
    }

    @Override
    public final FieldType resolve() {
        // Resolves key and value types once and marks the copy resolved, so repeated calls on the
        // result return it unchanged.
        return resolved ? this : new MapType(rawClass, typeInfo, ownerType, ownerArgs,
            keyType.resolve(), valueType.resolve(),
            keyDefault, valueDefault, true);
    }

    @Override
    public final MapType withKeyVisitor(KeyVisitor oo) {
        return new MapType(rawClass, typeInfo, ownerType, ownerArgs,
                keyType.withDefault(oo), valueType
                ,keyDefault, valueDefault, resolved);
    }

    @Override
    public final FieldType withValueInstance(Object oo) {
        return new MapType(rawClass, typeInfo, ownerType, ownerArgs, keyType, valueType.withValueDefault(oo), keyDefault, valueDefault, resolved);
    }
}
