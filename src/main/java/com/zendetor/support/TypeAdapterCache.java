/*
 * Caches a NameInfo per class in a bounded cache. On a miss it asks the config's annotation
 * introspector for a name and falls back to the class's simple name when none is found.
 */
package com.zendetor.support;

import java.io.Serializable;

/**
 * 按类型缓存{@link NameInfo}的查找结果
 */
public final class TypeAdapterCache implements Serializable
{
    private static final long serialVersionUID = 1;

    /**
     * 缓存
     */
    public final transient BoundedCache cache = new BoundedCache(20, 200);

    /**
     * 获取类型对应的{@link NameInfo}
     *
     * @param config 配置
     * @param type   对应的类型
     * @return 缓存中的或新生成的{@link NameInfo}实例
     */
    public final NameInfo getAdapter(BaseMapperConfig config, Class type) {
        NameInfo adapter;

        TypeKey key = new TypeKey(type);
        adapter = (NameInfo) cache.get(key);
        // Miss path: the result is computed once, then stored under the same TypeKey.
        if (adapter == null) {
            TypeDescription jt = config.getBeanDescription(type);
            adapter = config.getAnnotationIntrospector().findName(jt.classInfo);
            // A missing or nameless result is replaced, so class Foo gets a NameInfo built from
            // "Foo".
            if (adapter == null || !adapter.hasName()) {
                adapter = NameInfo.of(type.getSimpleName());
            }
            cache.map.put(key, adapter, false);
        }
        return adapter;
    }

    /**
     * The cache is transient and field initializers don't run on deserialization, so this returns
     * a fresh instance with a new cache instead of one whose cache is null.
     */
    public Object readResolve() {
        return new TypeAdapterCache();
    }
}
