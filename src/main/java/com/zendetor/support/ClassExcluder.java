/*
 * Adapter factory that picks out anonymous and local classes that are neither enums nor static,
 * and gives them an ExcludingJsonAdapter that skips them. Every other type gets null, so this
 * factory supplies no adapter for it. Both factory lists are final and start as
 * Collections.emptyList(), so validateFactories has nothing to walk. INSTANCE is a shared
 * ready-made factory.
 */
package com.zendetor.support;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ClassExcluder implements TypeAdapterFactory, Cloneable {
    public static final ClassExcluder INSTANCE = new ClassExcluder();
    public final List hierarchyFactories = Collections.emptyList();
    public final List factories = Collections.emptyList();

    // Anonymous or local classes that are neither enums nor static.
    public static boolean isExcludedClass(Class cls) {
        // Modifier bit 8 is static. An anonymous Runnable made inside a method is excluded, while
        // an enum constant with a body is kept because it is assignable to Enum.
        return !Enum.class.isAssignableFrom(cls) && (cls.getModifiers() & 8) == 0 && (cls.isAnonymousClass() || cls.isLocalClass());
    }

    @Override // com.zendetor.support.TypeAdapterFactory
    public final JsonAdapter create(Gson gson, TypeToken typeToken) {
        Class<?> rawType = typeToken.getRawType();
        boolean excluded = isExcludedClass(rawType);
        boolean skipSerialize;
        if (!excluded) {
            validateFactories(true);
            skipSerialize = false;
        } else {
            skipSerialize = true;
        }
        boolean skipDeserialize;
        if (!excluded) {
            validateFactories(false);
            skipDeserialize = false;
        } else {
            skipDeserialize = true;
        }
        // Both flags always equal excluded, so either both are false and null is returned, or both
        // are true and the adapter skips both directions.
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }
        return new ExcludingJsonAdapter(this, skipDeserialize, skipSerialize, gson, typeToken);
    }

    @Override
    public final Object clone() {
        try {
            // Implementing Cloneable lets Object.clone succeed, so the catch only satisfies the
            // checked exception.
            return (ClassExcluder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final void validateFactories(boolean z) {
        // True selects hierarchyFactories and false selects factories. Both lists are empty, so
        // the iterator has no element and the call returns at once.
        List list = z ? this.hierarchyFactories : this.factories;
        Iterator it = list.iterator();
        if (it.hasNext()) {
            StringHelper.throwIfNotNull(it.next());
            throw null;
        }
    }
}
