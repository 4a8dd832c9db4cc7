/*
 * Describes SourceLocation as five creator parameters and builds a SourceLocation from the
 * matching argument array. getProperties declares sourceRef, byteOffset, charOffset, lineNr and
 * columnNr at indexes 0 to 4, and createInstance reads objArr at those same indexes, so the two
 * must change together.
 */
package com.zendetor.support;

public final  class LocationSchemaFactory extends InstantiatorBase {
    private static final long serialVersionUID = 1;

    public LocationSchemaFactory() {
        super(SourceLocation.class);
    }

    public static CreatorProperty createProperty(String str, FieldType fieldType, int i) {
        PropertyName name = PropertyName.of(str);
        PropertyMetadata metadata = PropertyMetadata.DEFAULT;
        // Index i is the argument slot this property fills; the other optional parts are null and
        // the metadata is the default.
        return new CreatorProperty(name, fieldType, null, null, null, i, null, metadata);
    }

    @Override
    public final BaseProperty[] getProperties(TypeResolver resolver) {
        FieldType intType = resolver.constructType(Integer.TYPE);
        FieldType longType = resolver.constructType(Long.TYPE);
        return new BaseProperty[]{createProperty("sourceRef", resolver.constructType(Object.class), 0), createProperty("byteOffset", longType, 1), createProperty("charOffset", longType, 2), createProperty("lineNr", intType, 3), createProperty("columnNr", intType, 4)};
    }

    @Override
    public final Object createInstance(ReadContext context, Object[] objArr) {
        SourceReference source;
        Object obj = objArr[0];
        // An argument that is already a SourceReference is used as is; anything else, null
        // included, is wrapped with flag false.
        if (obj instanceof SourceReference) {
            source = (SourceReference) obj;
        } else {
            source = new SourceReference(obj, false);
        }
        Object obj2 = objArr[1];
        // A null numeric argument becomes 0; any Number subtype is accepted and converted.
        long longValue = obj2 == null ? 0L : ((Number) obj2).longValue();
        Object obj3 = objArr[2];
        long longValue2 = obj3 == null ? 0L : ((Number) obj3).longValue();
        Object obj4 = objArr[3];
        // intValue() narrows larger numbers, so a Long 4294967297 given for lineNr becomes 1.
        int intValue = obj4 == null ? 0 : ((Number) obj4).intValue();
        Object obj5 = objArr[4];
        return new SourceLocation(source, longValue, longValue2, intValue, obj5 != null ? ((Number) obj5).intValue() : 0);
    }
}
