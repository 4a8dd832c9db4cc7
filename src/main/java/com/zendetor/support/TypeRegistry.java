/*
 * Resolves the components for one request described by its fields. buildPlugins asks the registry
 * for the loaders that match model and keeps each non-null holder they create, getTypes flattens
 * those holders' target and child types into a list without duplicates, and the find methods pick
 * a decoder, encoder or transformer for a given type. registry, model and the class fields must be
 * set before any lookup, and the built lists are cached by the two flags until those flags are
 * reset.
 */
package com.zendetor.support;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeRegistry {

    public final ArrayList getTypes() {
        // The flag is set before building, so later calls return the cached list; reset listBuilt
        // to false to force a rebuild.
        if (!listBuilt) {
            listBuilt = true;
            types.clear();
            ArrayList plugins = buildPlugins();
            int size = plugins.size();

            for (int i = 0; i < size; i++) {
                ChildrenHolder holder = (ChildrenHolder) plugins.get(i);
                // contains keeps first-seen order and drops repeats, e.g. holders A with children
                // [B, A] and B with children [C] give [A, B, C].
                if (!types.contains(holder.target)) {
                    types.add(holder.target);
                }

                for (int j = 0; j < holder.children.size(); j++) {
                    if (!types.contains(holder.children.get(j))) {
                        types.add(holder.children.get(j));
                    }
                }
            }
        }

        return types;
    }

    public final DecoderPath getDecoder(Class tag) {
        PluginRegistry components = this.registry.plugins;
        Class sourceClass = hostClass;
        Class context = contextClass;
        DecoderCache cache = components.decoderCache;
        AtomicReference keyRef = cache.keyRef;
        DecoderPath decoder = null;

        // Reuse the pooled lookup key when one is free.
        ClassKey key = (ClassKey) keyRef.getAndSet(null);
        if (key == null) {
            key = new ClassKey();
        }
        // The pooled key's fields are overwritten for this lookup, keyed on tag, host class and
        // context class.
        key.first = tag;
        key.second = sourceClass;
        key.third = context;

        DecoderPath cached;
        synchronized (cache.entries) {
            cached = (DecoderPath) cache.entries.get(key);
        }
        // The key goes back to the pool only after the synchronized read, so no other thread
        // reuses it while it serves as a map key.
        cache.keyRef.set(key);

        // EMPTY marks a lookup that is already known to have no decoders.
        if (!DecoderCache.EMPTY.equals(cached)) {
            if (cached == null) {
                // On a miss the registry is searched; an empty result leaves decoder null and that
                // null is still passed to put.
                ArrayList decoders = components.findDecoders(tag, sourceClass, context);
                if (!decoders.isEmpty()) {
                    decoder = new DecoderPath(tag, sourceClass, context, decoders, components.pool);
                }
                components.decoderCache.put(tag, sourceClass, context, decoder);
            } else {
                decoder = cached;
            }
        }

        // Null is returned both for a known-empty lookup and for a fresh search that found
        // nothing.
        return decoder;
    }

    //region IMPLEMENTATION DETAILS

    public final ArrayList types = new ArrayList();
    public final ArrayList plugins = new ArrayList();
    public RegistryContext registry;
    public ComponentFactory factory;
    public Object model;
    public Class contextClass;
    public Class hostClass;
    public int index;
    public EncoderConfig encoder;
    public int mode;
    /**
     * Set by getTypes; cleared only from outside.
     */
    public boolean listBuilt;
    public boolean pluginsBuilt;
    public Map transformationMap;
    /**
     * Makes findTransformer throw only when the transformation map is empty.
     */
    public boolean failOnMissing;
    public ResourceResolver resolver;
    public boolean checked;
    public DataBinder binder;
    public TransformerSet transformers;

    public final ArrayList buildPlugins() {
        if (!pluginsBuilt) {
            // Set first so the work runs once per reset; factories that return null are skipped.
            pluginsBuilt = true;
            plugins.clear();

            List list = registry.plugins.getLoaders(model);
            int listSize = list.size();

            for (int i = 0; i < listSize; i++) {
                // Each factory receives the same model, index, mode and encoder.
                ChildrenHolder plugin = ((HolderFactory) list.get(i)).create(model, index, mode, encoder);

                if (plugin != null) {
                    plugins.add(plugin);
                }

            }
        }

        return plugins;
    }

    public final ResultEncoder findEncoder(Object tag) {
        EncoderRegistry encoders = registry.plugins.encoders;
        Class key = tag.getClass();
        ResultEncoder encoder = null;
        // Entries are scanned in order under the registry lock, and the first whose type is the
        // tag's class or a supertype wins, e.g. [Object→X, String→Y] gives X for a String.
        synchronized (encoders) {
            for (Object item : encoders.entries) {
                EncoderEntry entry = (EncoderEntry) item;
                if (entry.type.isAssignableFrom(key)) {
                    encoder = entry.encoder;
                    break;
                }
            }
        }

        if (encoder == null) {
            // No match throws; a null tag fails earlier at getClass.
            throw new MissingComponentException(tag.getClass(), 3);
        }
        return encoder;
    }

    public final ResultTransformer findTransformer(Class tag) {
        ResultTransformer transformer;

        // An exact class match comes first, then the first assignable key in the map's iteration
        // order.
        transformer = (ResultTransformer) transformationMap.get(tag);
        if (transformer == null) {
            for (Object item : transformationMap.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                if (((Class) entry.getKey()).isAssignableFrom(tag)) {
                    transformer = (ResultTransformer) entry.getValue();
                    break;
                }
            }
        }

        if (transformer == null) {
            // Throws only when the map is empty and failOnMissing is set; a non-empty map with no
            // match returns NoTransformation even with failOnMissing true.
            if (transformationMap.isEmpty() && failOnMissing) {
                throw new IllegalArgumentException(
                        (new StringBuilder())
                                .append("Missing transformation for ")
                                .append(tag)
                                .append(". If you wish to ignore unknown resource types, use the optional transformation methods.")
                                .toString()
                );
            } else {
                return NoTransformation.INSTANCE;
            }
        } else {
            return transformer;
        }
    }

    //endregion
}
