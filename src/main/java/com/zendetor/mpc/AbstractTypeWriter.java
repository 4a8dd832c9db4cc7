/*
 * Writes type-id prefixes and suffixes through a DescriptorHolder, resolving a missing id from the
 * TypeIdSource first; a null info in writeSuffix, or an id still null in writePrefix, makes the
 * method return null and write nothing.
 */
package com.zendetor.mpc;

public abstract class AbstractTypeWriter extends TypeWriter {

    public final TypeIdSource idSource;

    public final PropertyRef property;

    public AbstractTypeWriter(TypeIdSource typeIdSource, PropertyRef propertyRef) {
        this.property = propertyRef;
        this.idSource = typeIdSource;
    }

    @Override
    public String getPropertyName() {
        return null;
    }

    @Override
    public TypeIdInfo writeSuffix(DescriptorHolder annotatedClass, TypeIdInfo typeIdInfo) {
        if (typeIdInfo == null) {
            return null;
        }
        annotatedClass.writeTypeSuffix(typeIdInfo);
        return typeIdInfo;
    }

    @Override
    public TypeIdInfo writePrefix(DescriptorHolder annotatedClass, TypeIdInfo typeIdInfo) {
        // The id is resolved only once, so a later call with the same info reuses the stored id; a
        // known valueType selects idFromValueAndType, otherwise idFromValue uses the value alone.
        if (typeIdInfo.id == null) {
            Class<?> cls = (Class) typeIdInfo.valueType;
            Object obj = typeIdInfo.value;
            TypeIdSource source = this.idSource;
            if (cls == null) {
                typeIdInfo.id = source.idFromValue(obj);
            } else {
                typeIdInfo.id = source.idFromValueAndType(cls, obj);
            }
        }
        if (typeIdInfo.id == null) {
            return null;
        }
        annotatedClass.writeTypePrefix(typeIdInfo);
        return typeIdInfo;
    }
}
