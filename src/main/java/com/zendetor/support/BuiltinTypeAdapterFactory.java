/*
 * Supplies type adapters for a few built-in types, and the integer fixed at construction decides
 * which type an instance recognizes. create returns an adapter when the requested type token
 * matches that kind and null otherwise, so a caller can try several factories in turn. The array
 * kind and the default kind first ask the passed gson for other adapters (the array component, or
 * Date) and then wrap them in their own.
 */
package com.zendetor.support;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public final class BuiltinTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Selects the branch in create: 1 is Date, 2 is enums, 3 is java.sql.Date, 4 is Time, 0 is
     * arrays and any other value is Timestamp.
     */
    public final int kind;

    public BuiltinTypeAdapterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        TypeAdapter adapter;
        boolean matched = true;
        switch (kind) {
            case 1: {
                Class<?> raw = type.getRawType();
                // The match is on the exact class, so a subclass of Date gets null here.
                adapter = raw == Date.class ? new DateTypeAdapter2() : null;
                break;
            }

            case 2: {
                Class<?> raw = type.getRawType();
                // Enum itself is excluded. A constant with a body is an anonymous subclass whose
                // isEnum is false, so its superclass is used instead. For a constant class such as
                // Color$1, raw becomes Color.
                if (Enum.class.isAssignableFrom(raw) && raw != Enum.class) {
                    if (!raw.isEnum()) {
                        raw = raw.getSuperclass(); // handle anonymous subclasses
                    }
                    adapter = new EnumTypeAdapter(raw);
                } else {
                    adapter = null;
                }
                break;
            }

            case 3: {
                Class<?> raw = type.getRawType();
                adapter = raw == java.sql.Date.class ? new SqlDateTypeAdapter() : null;
                break;
            }

            case 4: {
                Class<?> raw = type.getRawType();
                adapter = raw == Time.class ? new SqlTimeTypeAdapter() : null;
                break;
            }

            case 0: {
                Type arrayType = type.getType();
                // Matches both generic arrays such as List<String>[] and plain array classes such
                // as int[]. Any other type clears matched.
                if (!(arrayType instanceof GenericArrayType)
                        && (!(arrayType instanceof Class) || !((Class<?>)arrayType).isArray())) {
                    matched = false;
                }
                Type componentType;
                if (matched) {
                    componentType = arrayType instanceof GenericArrayType
                            ? ((GenericArrayType)arrayType).getGenericComponentType()
                            : ((Class<?>)arrayType).getComponentType();
                    // The component adapter is resolved when this factory is asked, not when a
                    // value is read.
                    final TypeAdapter componentAdapter = gson.getAdapter(TypeToken.get(componentType));
                    adapter = new ArrayTypeAdapter(gson, componentAdapter, TypeUtils.getRawType(componentType));
                } else {
                    adapter = null;
                }
                break;
            }

            default: {
                Class<?> raw = type.getRawType();
                if (raw == Timestamp.class) {
                    // Timestamp values are delegated to whatever adapter the gson instance holds
                    // for Date.
                    TypeAdapter dateAdapter = gson.getAdapter(TypeToken.get(Date.class));
                    adapter = new SqlTimestampTypeAdapter(dateAdapter);
                } else {
                    adapter = null;
                }
                break;
            }
        }
        return adapter;
    }
}
