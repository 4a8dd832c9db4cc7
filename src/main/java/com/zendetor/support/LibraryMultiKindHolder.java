/*
 * Holds two untyped slots, first and second, whose roles are set by the constructor, and kind
 * records which behaviour the instance serves. One group of methods uses them as class lookup
 * sources. Another group uses them as a method-signature registry keyed by class name. A third
 * treats them as a linked queue with the tail in first and the head in second, and a fourth as a
 * JSON adapter and Gson pair. The queue methods lock on the instance, and enqueue wakes threads
 * waiting in awaitNext.
 */
package com.zendetor.support;

import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import okhttp3.ResponseBody;

/**
 * The library roles (kotlin-reflect's class finder and method signature registry, EventBus's
 * pending-post queue, Retrofit's Gson body converter, protobuf's array encoders, and holders of
 * types that no file declares) that stood in one class with MultiKindHolder (which is built).
 * The meaning of first and second depends on kind and on which constructor built it.
 */
public final class LibraryMultiKindHolder implements KeyParser, Resource {
    // Selects which of the behaviours below this instance carries.
    public int kind;
    /**
     * Depending on the constructor, first holds the queue tail, a JSON adapter, the registry
     * container, a resolver, defaults, a fresh map, vector or list owner, or a byte array.
     */
    public Object first;

    /**
     * Depending on the constructor, second holds the queue head, the Gson instance, the class
     * name, a package provider, the owning host, or an encoder over the byte array.
     */
    public Object second;

    // Nested classes are looked up in the member scope of their declaring class,
    // top-level classes in the first package fragment of their parent package.
    public final ClassDescriptor findDescriptor(AnnotatedElement javaElement) {
        var clazz = (JavaClassRef) javaElement;
        var c = clazz.getFqName();

        SourceOrigin s = SourceOrigin.SOURCE;
        if (s == null) {
            ((Defaults) first).getClass();
            return null;
        }
        // Nested classes recurse through their declaring classes. A.B.C resolves A, looks up B in
        // A's scope, then looks up C in B's scope. Any missing step yields null.
        Class<?> clazz2 = clazz.javaClass;
        Class<?> declaringClass = clazz2.getDeclaringClass();
        JavaClassRef javaClassRef = declaringClass != null ? new JavaClassRef(declaringClass) : null;
        if (javaClassRef != null) {
            MemberScope memberScope;
            ClassDescriptor findDescriptor = findDescriptor(javaClassRef);
            if (findDescriptor != null) {
                memberScope = findDescriptor.getMemberScope();
            } else {
                memberScope = null;
            }
            ResolvedMember resolve = memberScope != null ? memberScope.resolve(Identifier.of(clazz2.getSimpleName()), LookupMode.FROM_JAVA_LOADER) : null;
            return resolve instanceof ClassDescriptor ? (ClassDescriptor) resolve : null;
        }
        Object firstOrNull = ListJoiner.firstOrNull(((PackageProvider) second).packageFor(c.parent()));
        if (firstOrNull != null) {
            var scope = ((PackageFragment) firstOrNull).lazyData.scope;
            return scope.getContributedClassifier(Identifier.of(clazz2.getSimpleName()), javaElement);
        }
        return null;
    }

    // 注册方法：键名格式为'《javaclassname》.《name》(参数)返回值签名'
    public final void registerMethod(String name, BooleanCallback function1) {
        Map<String, MethodBinding> mMethods = ((MigrationContainer) first).methods;
        var mV = new SignatureBuilder(this, name);
        // The builder must be filled by the callback with the name, parameters and return value
        // before any of them are read below.
        function1.invoke(mV);
        var javaClassName = (String) second;
        ArrayList<KeyValue> params = mV.params;
        var args = new ArrayList<String>(CollectionUtils.copyOf(params));
        var iterator = params.iterator();
        while (iterator.hasNext()) {
            args.add((String) iterator.next().key);
        }
        String rKey = (String) mV.returnValue.key;
        {
            String str = mV.name;
            // The parameter type keys are joined with no separator, using the formatter, between
            // the parentheses after the method name.
            var jSignature = new StringBuilder().append(str).append('(').append(ListJoiner.joinToString(args, "", null, null, Transforms.FORMATTER, 30)).append(')');
            // A one-character return key, such as V or I, is a primitive descriptor and is used as
            // it is. A longer key is a class name wrapped as L...;, so java/lang/String becomes
            // Ljava/lang/String;.
            if (rKey.length() <= 1) {
                str = rKey;
            } else {
                str = 'L' + rKey + ';';
            }
            rKey = jSignature.append(str).toString();
            var key = javaClassName + "." + rKey;
            var returnType = (JvmSigType) mV.returnValue.value;
            var argJvmTypes = new ArrayList<JvmSigType>(CollectionUtils.copyOf(params));
            var it = params.iterator();
            while (it.hasNext()) {
                argJvmTypes.add((JvmSigType) it.next().value);
            }
            // The map key is the class name, a dot, and the full signature. Registering the same
            // key again replaces the earlier binding.
            mMethods.put(key, new MethodBinding(returnType, argJvmTypes));
        }
    }

    /**
     * Appends at the tail. On an empty queue both ends become the new node. A head with no tail
     * means the links are broken, so the method throws.
     */
    public final synchronized void enqueue(Node node) {
        var tail = (Node) this.first;
        if (tail != null) {
            tail.next = node;
            this.first = node;
        } else {
            if ((Node) second != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.first = this.second = node;
        }
        ((Object) this).notifyAll();
    }

    /**
     * Removes and returns the head without waiting, or returns null when the queue is empty. When
     * the last node leaves, the tail is cleared too, so both ends are null together.
     */
    public final synchronized Node dequeue() {
        Node node = (Node) second;
        if (node != null && (this.second = node.next) == null) {
            this.first = null;
        }
        return node;
    }

    // Waits up to one second for a node, then takes the head (null if still empty).
    public final synchronized Node awaitNext() {
        try {
            // The wait is not in a loop. After a timeout, or a wakeup that finds nothing, dequeue
            // can still return null.
            if ((Node) second == null) {
                ((Object) this).wait(1000);
            }
            return dequeue();
        } catch (InterruptedException e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * The adapter reads one value, and then the reader must be at the end of the document. So
     * trailing content, such as a second object, raises JsonException. The body is closed in every
     * case, including when parsing throws.
     */
    public final Object parseJsonBody(Object responseBody) {
        ResponseBody responseBody2 = (ResponseBody) responseBody;
        Gson gson = (Gson) second;
        Reader charStream = responseBody2.charStream();
        JsonStreamReader jsonStreamReader = new JsonStreamReader(charStream);
        jsonStreamReader.config = gson.config;
        try {
            Object fromJson = ((JsonAdapter) first).fromJson(jsonStreamReader);
            if (jsonStreamReader.peek() == JsonToken.END_DOCUMENT) {
                return fromJson;
            }
            throw new JsonException("JSON document was not fully consumed.");
        } finally {
            responseBody2.close();
        }
    }

    public LibraryMultiKindHolder(ServiceContainer holder, Resolver resolver) {
        kind = 7;
        this.second = holder;
        this.first = resolver;
    }

    /**
     * Only kind is set here. Both slots stay null.
     */
    public LibraryMultiKindHolder(int i, KindTag tag) {
        kind = i;
    }

    public LibraryMultiKindHolder(ServiceContainer koin) {
        kind = 20;
        this.second = koin;
        first = new ConcurrentHashMap<>();
    }

    public LibraryMultiKindHolder(VectorHost host) {
        kind = 15;
        first = new Vector<>();
        this.second = host;
    }

    public LibraryMultiKindHolder(MigrationContainer container, String className) {
        kind = 12;
        first = container;
        this.second = className;
    }

    public LibraryMultiKindHolder(PackageProvider provider) {
        Defaults defaults = DefaultsHolder.INSTANCE;
        kind = 13;
        this.second = provider;
        first = defaults;
    }

    public LibraryMultiKindHolder(ValueHost host, Serializable serializable, int i) {
        kind = i;
        first = host;
        second = serializable;
    }

    /**
     * Fills second with five Slot objects, indexed 0 to 4, each linked back to this holder.
     */
    public LibraryMultiKindHolder(SlotOwner owner) {
        kind = 6;
        first = owner;
        second = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ((List) second).add(new Slot(this, i));
        }
    }

    public LibraryMultiKindHolder(MapHost host) {
        kind = 8;
        this.second = host;
        first = new LinkedHashMap<>();
    }

    /**
     * Uses i as the buffer size with kind 4, which selects the writer below.
     */
    public LibraryMultiKindHolder(int i, BufferTag tag) {
        this(i, 4);
    }

    /**
     * value is not kept. i becomes the buffer size and kind is 0, which selects the encoder.
     */
    public LibraryMultiKindHolder(int i, Object value) {
        this(i, 0);
    }

    /**
     * Both branches allocate a byte array of the given size and keep it in first. Kind 4 wraps it
     * in a ByteArrayWriter, and every other kind in a ByteArrayEncoder.
     */
    public LibraryMultiKindHolder(int size, int i) {
        kind = i;
        if (i != 4) {
            byte[] buffer = new byte[size];
            first = buffer;
            second = new ByteArrayEncoder(buffer, size);
            return;
        }
        byte[] buffer = new byte[size];
        first = buffer;
        Logger logger = OutputEncoder.LOGGER;
        second = new ByteArrayWriter(buffer, size);
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that declares none. The
     * return type lets a caller write throw, so the compiler sees that the path ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
