/*
 * Path operation that returns the child values of its target. COLLECT has the index access gather
 * values into a new list. VALUES returns a bean's field values through its serializer, or a map's
 * values, or a collection as it is, in that order of preference. A null target gives null.
 */
package com.zendetor.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonPathCollector implements ListOperation {
    public static final JsonPathCollector VALUES = new JsonPathCollector(false);
    public static final JsonPathCollector COLLECT = new JsonPathCollector(true);

    public final boolean collectAll;

    public JsonPathCollector(boolean collectAll) {
        this.collectAll = collectAll;
    }

    @Override
    public Object evaluate(IndexAccess indexAccess, Object parent, Object target) {
        if (collectAll) {
            List<Object> result = new ArrayList<Object>();
            // indexAccess fills the list, and this class only supplies it.
            indexAccess.collectInto(target, result);
            return result;
        }
        // Direct values of a bean, map or collection
        if (target == null) {
            return null;
        }
        // Bean serializers are tried first, so a Map or Collection type that has a serializer goes
        // through it and not through the branches below.
        BeanSerializer serializer = indexAccess.getBeanSerializer(target.getClass());
        if (serializer != null) {
            try {
                return serializer.getFieldValues(target);
            } catch (Exception e) {
                // The path is added to the message so the failing expression can be located.
                throw new JsonPathException("jsonpath error, path " + indexAccess.path, e);
            }
        }
        if (target instanceof Map) {
            return ((Map) target).values();
        }
        if (target instanceof Collection) {
            return (Collection) target;
        }
        // Any other non-null target, such as a string or a number, has no values to list.
        throw new UnsupportedOperationException();
    }
}
