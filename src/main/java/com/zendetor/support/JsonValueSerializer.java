/*
 * Serializes a bean by invoking one accessor and writing its return value in place of the bean.
 * createContextual resolves the type and value serializers for a property, returning this or a
 * copy made by withResolved. serialize, serializeWithType and isEmpty then use valueSerializer if
 * set, otherwise a serializer found by the value's runtime class through dynamicSerializerFor and
 * cached in dynamicSerializers. A null value is written as null and counts as empty.
 */
package com.zendetor.support;

public final class JsonValueSerializer extends TypeBase implements ContextualSerializer
{
    public final BaseDescriptor valueMethod;

    public final FieldType valueType;

    
    public final ClassSource valueTypeSerializer;

    public final JsonSerializer valueSerializer;

    public final JavaType beanProperty;
    /**
     * When true and a value serializer is known, serializeWithType writes the type id around the
     * value itself.
     */
    public final boolean staticTyping;

    // Serializers resolved per runtime class when no value serializer is known up front
    public transient SerializerCache dynamicSerializers;
    
    /**
     * Copies the accessor and declared type from src; the per-class cache starts empty, so a copy
     * reuses nothing src found.
     */
    public JsonValueSerializer(JsonValueSerializer src, JavaType property,
            ClassSource vts, JsonSerializer ser,
            boolean staticTyping) {
        super((src.handledType == null) ? Object.class : src.handledType);
        valueMethod = src.valueMethod;
        valueType = src.valueType;
        valueTypeSerializer = vts;

        valueSerializer = ser;
        beanProperty = property;
        this.staticTyping = staticTyping;
        dynamicSerializers = SerializerMaps.EMPTY;
    }

    
    @Override
    public JsonSerializer createContextual(SerializerProvider ctxt,
        JavaType property)
    {
        // The type serializer is narrowed to the property even when the value serializer is
        // already known.
        ClassSource typeSer = valueTypeSerializer;
        if (typeSer != null) {
            typeSer = typeSer.forProperty(property);
        }
        final boolean staticTyping = this.staticTyping;
        JsonSerializer ser = valueSerializer;
        if (ser == null) {
            
            // Here the runtime type is fixed in advance, so a serializer can be chosen now;
            // otherwise it stays null and is looked up for each value.
            if (MapperFeature.USE_STATIC_TYPING.enabledIn(ctxt.config.features)
                || valueType.isFinal()) {
                ser = ctxt.findPrimaryPropertySerializer(property, valueType);
                final Class<?> cls = valueType.rawType;
                // Static typing only for basic value types written by a standard serializer
                final boolean useStatic = (cls.isPrimitive() ? (cls == Integer.TYPE || cls == Boolean.TYPE || cls == Double.TYPE)
                    : (cls == String.class || cls == Integer.class || cls == Boolean.class || cls == Double.class))
                    && ClassUtil.isStdImpl(ser);
                // Example: a declared String with a standard serializer gives true, while a
                // declared long or a custom String serializer gives false.
                return withResolved(property, typeSer, ser, useStatic);
            }
            
            
            // No serializer yet: a copy is needed only if the property differs, and it keeps the
            // null serializer for dynamic lookup.
            if (property != beanProperty) {
                return withResolved(property, typeSer, ser, staticTyping);
            }
            return this;
        }
        // A known serializer may itself depend on context, so it is resolved against this
        // property.
        ser = ctxt.findContextualValueSerializer(ser, property);
        return withResolved(property, typeSer, ser, staticTyping);
    }
    @Override
    public void serialize(DescriptorHolder pos, SerializerProvider ctxt, Object bean)
    {
        Object value;
        BaseDescriptor origin = valueMethod;
        try {
            value = origin.invoke(bean);
        } catch (Exception e) {
            // The error names the accessor, so an accessor getId is reported as getId().
            TypeBase.wrapAndThrow(ctxt, e, bean, origin.getName() + "()");
            return;
        }
        if (value == null) {
            ctxt.writeNull(pos);
            return;
        }
        JsonSerializer ser = valueSerializer;
        if (ser == null) {
            ser = dynamicSerializerFor(ctxt, value.getClass());
        }
        ClassSource typeSer = valueTypeSerializer;
        if (typeSer != null) {
            ser.serializeWithType(value, pos, ctxt, typeSer);
        } else {
            ser.serialize(pos, ctxt, value);
        }
    }

    

    
    public JsonValueSerializer withResolved(JavaType property,
            ClassSource vts, JsonSerializer ser,
            boolean staticTyping)
    {
        // Identity checks on all four parts let createContextual get this back when nothing
        // changed, with no allocation.
        if ((beanProperty == property) && (valueTypeSerializer == vts)
                && (valueSerializer == ser) && (staticTyping == this.staticTyping)) {
            return this;
        }
        return new JsonValueSerializer(this, property, vts, ser, staticTyping);
    }

    public JsonSerializer dynamicSerializerFor(SerializerProvider ctxt, Class cc)
    {
        JsonSerializer ser = dynamicSerializers.get(cc);
        if (ser == null) {
            
            // For containers, the declared type is specialized to cc to keep its type parameters,
            // and the specialized raw type becomes the cache key.
            if (valueType.isContainerType()) {
                FieldType fullType = ctxt.constructSpecializedType(valueType, cc);
                ser = ctxt.findPrimaryPropertySerializer(beanProperty, fullType);
                SerializerCache ser0 = dynamicSerializers;
                this.dynamicSerializers = (SerializerCache) new TaggedPair(18, ser, ser0.withSerializer(fullType.rawType, ser)).result;
            } else {
                ser = ctxt.findValueSerializer(cc, beanProperty);
                SerializerCache ser0 = dynamicSerializers;
                this.dynamicSerializers = (SerializerCache) new TaggedPair(18, ser, ser0.withSerializer(cc, ser)).result;
            }
        }
        return ser;
    }

    

    @Override
    public String toString() {
        final BaseDescriptor origin = valueMethod;
        return "(@JsonValue serializer for method "
            +origin.getDeclaringName()+"#"+origin.getName() +")";
    }

    @Override
    public void serializeWithType(Object bean, DescriptorHolder pos, SerializerProvider ctxt, ClassSource typeSer)
    {
        Object value;
        BaseDescriptor origin = valueMethod;
        try {
            value = origin.invoke(bean);
        } catch (Exception e) {
            TypeBase.wrapAndThrow(ctxt, e, bean, origin.getName() + "()");
            return;
        }
        if (value == null) {
            ctxt.writeNull(pos);
            return;
        }
        JsonSerializer ser = valueSerializer;
        if (ser == null) {
            ser = dynamicSerializerFor(ctxt, value.getClass());
        } else {
            // The type id is taken from the bean, not the value, and the value is then written
            // with plain serialize between prefix and suffix.
            if (staticTyping) {
                WritableTypeId typeId = typeSer.typeId(JsonToken2.VALUE_STRING, bean);
                typeId = typeSer.writeTypePrefix(pos, typeId);
                ser.serialize(pos, ctxt, value);
                typeSer.writeTypeSuffix(pos, typeId);
                return;
            }
        }
        // Otherwise the value serializer writes its own type info through a wrapper of typeSer and
        // the bean.
        ser.serializeWithType(value, pos, ctxt, new TypeSerializerWrapper(typeSer, bean));
    }

    
    @Override
    public boolean isEmpty(SerializerProvider ctxt, Object bean)
    {
        
        // Unlike serialize, an exception from the accessor is not wrapped here.
        Object value = valueMethod.invoke(bean);
        
        if (value == null) {
            return true;
        }
        JsonSerializer ser = valueSerializer;
        if (ser == null) {
            // Rethrown unchecked because isEmpty declares no checked exceptions.
            try {
                ser = dynamicSerializerFor(ctxt, value.getClass());
            } catch (SerializerException e) {
                throw new UncheckedSerializerException(e);
            }
        }
        return ser.isEmpty(ctxt, value);
    }

    /**
     * Starts with staticTyping true and beanProperty null, so any non-null property given to
     * withResolved yields a copy.
     */
    public JsonValueSerializer(BaseDescriptor method, ClassSource vts, JsonSerializer ser) {
        super(method.getType());
        valueMethod = method;
        valueType = method.getType();
        valueTypeSerializer = vts;
        valueSerializer = ser;
        beanProperty = null;
        staticTyping = true;
        dynamicSerializers = SerializerMaps.EMPTY;
    }
}
