/*
 * Serializes object graphs to JSON through Android's JsonWriter. writeObject dispatches on the
 * kind of value: null, numbers, arrays (byte arrays as Base64 text), collections, string-keyed
 * maps, then registered type adapters, value adapters, enums and finally the reflective adapter.
 * Adapters call back into the field and value methods to emit members. writeNamedValue writes a
 * name and then the value, skipping null values when ignoreNullValues is set. I/O failures are
 * rethrown unchecked.
 */
package com.zendetor.support;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ValueJsonWriter implements ObjectWriter, ScalarWriter {
    /**
     * Starts true; whenever it is false, the guarded writes fail through checkActive with
     * IllegalStateException.
     */
    public boolean active = true;
    public final boolean ignoreNullValues;
    /**
     * Keyed by exact runtime class; output from these adapters is wrapped in a JSON object.
     */
    public final Map typeAdapters;
    /**
     * Also keyed by exact class, but consulted only after typeAdapters misses; these adapters
     * write their own JSON shape with no surrounding object.
     */
    public final Map runtimeTypeAdapters;
    public final TypeAdapter reflectiveAdapter;
    public final JsonWriter writer;

    public ValueJsonWriter(
            BufferedWriter w, HashMap typeAdapters,
            HashMap runtimeTypeAdapters,
            ReflectiveTypeAdapter reflectiveTypeAdapter, boolean ignoreNullValues) {
        this.writer = new JsonWriter(w);
        this.typeAdapters = typeAdapters;
        this.runtimeTypeAdapters = runtimeTypeAdapters;
        this.reflectiveAdapter = reflectiveTypeAdapter;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ObjectWriter field(FieldDescriptor descriptor, Object obj) {
        // Delegates to writeNamedValue, so null values follow the ignoreNullValues rule.
        return writeNamedValue(obj, descriptor.name);
    }

    public final ValueJsonWriter writeObject(Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
        } else if (obj instanceof Number)
            writer.value((Number) obj);
        else if (obj.getClass().isArray()) {
            // A byte array becomes one unwrapped Base64 string rather than a JSON array; for
            // example, {1, 2, 3} gives "AQID".
            if ((obj instanceof byte[])) {
                byte[] bytes = (byte[]) obj;
                checkActive();
                writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            }
            writer.beginArray();
            if ((obj instanceof int[])) {
                for (int i : (int[]) obj)
                    writer.value(i);
            }else if ((obj instanceof long[])) {
                for (long j : (long[]) obj) {
                    checkActive();
                    writer.value(j);
                }
            }else if ((obj instanceof double[])) {
                for (double d : (double[]) obj)
                    writer.value(d);
            }else if ((obj instanceof boolean[])) {
                for (boolean flag : (boolean[]) obj)
                    writer.value(flag);
            }else if ((obj instanceof Number[])) {
                for (Number number : (Number[]) obj)
                    writeObject(number);
            }else
                for (Object o : (Object[]) obj)
                    writeObject(o);
            writer.endArray();
        }else if ((obj instanceof Collection)) {
            Collection collection = (Collection) obj;
            writer.beginArray();
            for (Object o1 : collection) {
                writeObject(o1);
            }
            writer.endArray();
        }else if ((obj instanceof Map)) {
            Map m = (Map) obj;
            writer.beginObject();
            // Each value goes through writeNamedValue, so null-valued entries are dropped when
            // ignoreNullValues is set. A non-String key fails the cast and is reported as
            // JsonWriteException naming the key and its class.
            for (Map.Entry entry : (Set<Map.Entry>) m.entrySet()) {
                Object key = entry.getKey();
                try {
                    writeNamedValue(entry.getValue(), (String) key);
                }
                catch (ClassCastException classcastexception) {
                    throw new JsonWriteException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), classcastexception);
                }
            }
            writer.endObject();
        }else {
            // Exact-class lookup means subclasses of a registered type fall through to the later
            // cases.
            ResultCallback3 adapter = (TypeAdapter) typeAdapters.get(obj.getClass());
            if (adapter != null) {
                writer.beginObject();
                adapter.accept(obj, this);
                writer.endObject();
            }else {
                adapter = (ValueAdapter) runtimeTypeAdapters.get(obj.getClass());
                if (adapter != null) {
                    adapter.accept(obj, this);
                }else if ((obj instanceof Enum)) {
                    String s = ((Enum) obj).name();
                    checkActive();
                    writer.value(s);
                }else {
                    writer.beginObject();
                    reflectiveAdapter.accept(obj, this);
                    writer.endObject();
                }
            }
        }
        return this;
    }

    public final ValueJsonWriter writeNamedValue(Object obj, String s) {
        try {
            ValueJsonWriter ret = this;
            // With ignoreNullValues set, a null value writes neither name nor value; otherwise the
            // name is followed by JSON null. For example, ("a", null) writes nothing in the first
            // mode and "a": null in the second.
            if (ignoreNullValues) {
                if (obj != null) {
                    checkActive();
                    writer.name(s);
                    ret = writeObject(obj);
                }
            } else {
                checkActive();
                writer.name(s);
                if (obj == null)
                    writer.nullValue();
                else
                    ret = writeObject(obj);
            }
            return ret;
        } catch (IOException e) {
            // The IOException is rethrown as-is, so ObjectWriter callers need not handle checked
            // exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final ScalarWriter value(boolean flag) {
        try {
            checkActive();
            writer.value(flag);
            return this;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final ObjectWriter intField(FieldDescriptor descriptor, int i) {
        try {
            checkActive();
            writer.name(descriptor.name);
            checkActive();
            writer.value(i);
            return this;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final ObjectWriter longField(FieldDescriptor descriptor, long l) {
        try {
            checkActive();
            writer.name(descriptor.name);
            checkActive();
            writer.value(l);
            return this;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final ScalarWriter value(String s) {
        try {
            checkActive();
            writer.value(s);
            return this;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Called before guarded writes, so a context whose parent has since been used fails fast.
     */
    public final void checkActive() {
        if (!active)
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
