/*
 * Implements java.lang.reflect.ParameterizedType as a plain holder of owner type, raw type and
 * type arguments, with equals and hashCode built from all three so equal descriptions compare and
 * hash alike.
 */
package com.zendetor.support;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type[] typeArguments;
    public final Type ownerType;
    public final Type rawType;

    /**
     * The argument array is stored as given, and getActualTypeArguments returns that same array,
     * so changing its elements later changes this object's equals and hashCode.
     */
    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type[] typeArguments) {
        this.typeArguments = typeArguments;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly this class, so a ParameterizedType from another implementation, such as
        // one the JDK returns through reflection, is never equal to this even with the same parts.
        if (obj == null || ParameterizedTypeImpl.class != obj.getClass()) {
            return false;
        }
        ParameterizedTypeImpl parameterizedTypeImpl = (ParameterizedTypeImpl) obj;
        if (!Arrays.equals(this.typeArguments, parameterizedTypeImpl.typeArguments)) {
            return false;
        }
        Type type = this.ownerType;
        if (type != null ? !type.equals(parameterizedTypeImpl.ownerType) : parameterizedTypeImpl.ownerType != null) {
            return false;
        }
        Type type2 = this.rawType;
        Type type3 = parameterizedTypeImpl.rawType;
        if (type2 != null) {
            return type2.equals(type3);
        }
        return type3 == null;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // Nulls count as 0; with no argument array, no owner and a raw type hashing to 7, the
        // result is (0 * 31 + 0) * 31 + 7 = 7.
        Type[] typeArr = this.typeArguments;
        int i = 0;
        int hashCode = (typeArr != null ? Arrays.hashCode(typeArr) : 0) * 31;
        Type type = this.ownerType;
        int hashCode2 = (hashCode + (type != null ? type.hashCode() : 0)) * 31;
        Type type2 = this.rawType;
        if (type2 != null) {
            i = type2.hashCode();
        }
        return hashCode2 + i;
    }
}
