/*
 * Gathers the types reachable from a root type through the annotation introspector's
 * findProperties, with the name each one is known by, recursing from each found type into its own
 * properties. collectAndResolve fills a map keyed by an unnamed NamedType per type, and
 * findBeanProperties returns its values. collectAndResolveByName instead fills a visited-type set
 * plus a name-keyed LinkedHashMap, and mergeProperties folds both into one list. Both walks take
 * an implicit name from the introspector when an entry has none, and both stop recursing at a type
 * already seen.
 */
package com.zendetor.support;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class BeanPropertyCollector extends PropertyCollector implements Serializable {
    private static final long serialVersionUID = 1;

    /**
     * Builds the result from named entries first, in the map's insertion order, and then appends
     * any visited type that has no named entry as an unnamed NamedType. Example: cls is abstract
     * Base, the set holds {Base, A, B} and the map holds "a"→A; A is removed from the set, Base is
     * skipped, and the result is [A "a", B unnamed]. Appended types follow HashSet order, which is
     * unspecified. Removing types also changes the caller's set.
     */
    public static ArrayList mergeProperties(Class cls, HashSet hashSet, LinkedHashMap linkedHashMap) {
        ArrayList arrayList = new ArrayList(linkedHashMap.values());
        Iterator it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            hashSet.remove(((NamedType) it.next()).type);
        }
        Iterator it2 = hashSet.iterator();
        while (it2.hasNext()) {
            Class cls2 = (Class) it2.next();
            // The root class is left out only when it is abstract; any other type, abstract or
            // not, is added.
            if (cls2 != cls || !Modifier.isAbstract(cls2.getModifiers())) {
                arrayList.add(new NamedType(cls2, (String) null));
            }
        }
        return arrayList;
    }

    /**
     * Guards recursion with hashMap: only a type whose key is absent gets recorded and has its own
     * properties walked.
     */
    public static void collectAndResolve(ConfigOverrides configOverrides, NamedType namedType, BaseMapperConfig mapperConfig, AnnotationIntrospector2 annotationIntrospector, HashMap hashMap) {
        Collection findProperties;
        NamedType namedType2 = namedType;
        if (!namedType2.hasName()) {
            String findImplicitPropertyName = annotationIntrospector.findImplicitPropertyName(configOverrides);
            if (findImplicitPropertyName != null) {
                namedType2 = new NamedType(namedType2.type, findImplicitPropertyName);
            }
        }
        // The key always carries a null name, so each type is looked up the same way whether or
        // not the entry being recorded has a name.
        NamedType namedType3 = new NamedType(namedType2.type, (String) null);
        if (!hashMap.containsKey(namedType3)) {
            hashMap.put(namedType3, namedType2);
            findProperties = annotationIntrospector.findProperties(configOverrides);
            if (findProperties != null && !findProperties.isEmpty()) {
                Iterator it = findProperties.iterator();
                while (it.hasNext()) {
                    NamedType namedType4 = (NamedType) it.next();
                    collectAndResolve(ConfigResolver.forClass(mapperConfig, namedType4.type), namedType4, mapperConfig, annotationIntrospector, hashMap);
                }
            }
        } else if (namedType2.hasName() && !((NamedType) hashMap.get(namedType3)).hasName()) {
            hashMap.put(namedType3, namedType2);
        }
    }

    /**
     * Records every named entry by name, even on a revisit, and walks a type's properties only on
     * the first visit.
     */
    public static void collectAndResolveByName(ConfigOverrides configOverrides, NamedType namedType, BaseMapperConfig mapperConfig, HashSet hashSet, LinkedHashMap linkedHashMap) {
        Collection findProperties;
        NamedType namedType2 = namedType;
        AnnotationIntrospector2 annotationIntrospector = mapperConfig.getAnnotationIntrospector();
        if (!namedType2.hasName()) {
            String findImplicitPropertyName = annotationIntrospector.findImplicitPropertyName(configOverrides);
            if (findImplicitPropertyName != null) {
                namedType2 = new NamedType(namedType2.type, findImplicitPropertyName);
            }
        }
        if (namedType2.hasName()) {
            // A repeated name overwrites the earlier value, while LinkedHashMap keeps the position
            // of that name's first insertion.
            linkedHashMap.put(namedType2.name, namedType2);
        }
        // HashSet.add returns false for a type already visited, which ends recursion on cycles and
        // shared subtypes.
        if (hashSet.add(namedType2.type) && (findProperties = annotationIntrospector.findProperties(configOverrides)) != null && !findProperties.isEmpty()) {
            Iterator it = findProperties.iterator();
            while (it.hasNext()) {
                NamedType namedType3 = (NamedType) it.next();
                collectAndResolveByName(ConfigResolver.forClass(mapperConfig, namedType3.type), namedType3, mapperConfig, hashSet, linkedHashMap);
            }
        }
    }

    @Override
    public final ArrayList findBeanProperties(SerializationConfig serializationConfig, BaseDescriptor bDesc, FieldType propType) {
        AnnotationIntrospector2 annotationIntrospector = serializationConfig.getAnnotationIntrospector();
        Class rawClass;
        // propType takes priority. bDesc supplies the raw class only when propType is null, and
        // both being null is rejected.
        if (propType != null) {
            rawClass = propType.rawClass;
        } else {
            if (bDesc == null) {
                throw new IllegalArgumentException("Both property and base type are nulls");
            }
            rawClass = bDesc.getRawClass();
        }
        HashMap hashMap = new HashMap();
        // Properties declared on bDesc are resolved before the root type, so they claim their map
        // keys first.
        if (bDesc != null) {
            Collection<NamedType> findProperties = annotationIntrospector.findProperties(bDesc);
            if (findProperties != null) {
                for (NamedType namedType : findProperties) {
                    collectAndResolve(ConfigResolver.forClass(serializationConfig, namedType.type), namedType, serializationConfig, annotationIntrospector, hashMap);
                }
            }
        }
        NamedType namedType2 = new NamedType(rawClass, (String) null);
        // The root goes in unnamed, so it gets a name only from the introspector's implicit name
        // and never displaces a named entry already stored for the same type.
        collectAndResolve(ConfigResolver.forClass(serializationConfig, rawClass), namedType2, serializationConfig, annotationIntrospector, hashMap);
        // Returns map values in HashMap order, which is unspecified.
        return new ArrayList(hashMap.values());
    }

    @Override
    public final ArrayList findSerializableProperties(BaseMapperConfig bMapper, ConfigOverrides oClass) {
        // The walk starts at oClass itself, so its type is the first one added to the visited set.
        Class type = oClass.type;
        HashSet hashSet = new HashSet();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        collectAndResolveByName(oClass, new NamedType(type, (String) null), bMapper, hashSet, linkedHashMap);
        return mergeProperties(type, hashSet, linkedHashMap);
    }

    @Override
    public final ArrayList findDeserializableProperties(DeserializationConfig deserializationConfig, BaseDescriptor bDesc, FieldType propType) {
        AnnotationIntrospector2 annotationIntrospector = deserializationConfig.getAnnotationIntrospector();
        // propType is dereferenced without a null check, so it must be non-null here, unlike in
        // findBeanProperties.
        Class rawClass = propType.rawClass;
        HashSet hashSet = new HashSet();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The root is walked before bDesc's properties. Because the visited set is shared, types
        // already reached from the root are not walked again, though their names are still
        // recorded.
        collectAndResolveByName(ConfigResolver.forClass(deserializationConfig, rawClass), new NamedType(rawClass, (String) null), deserializationConfig, hashSet, linkedHashMap);
        if (bDesc != null) {
            Collection findProperties = annotationIntrospector.findProperties(bDesc);
            if (findProperties != null) {
                Iterator it = findProperties.iterator();
                while (it.hasNext()) {
                    NamedType namedType = (NamedType) it.next();
                    collectAndResolveByName(ConfigResolver.forClass(deserializationConfig, namedType.type), namedType, deserializationConfig, hashSet, linkedHashMap);
                }
            }
        }
        return mergeProperties(rawClass, hashSet, linkedHashMap);
    }
}
