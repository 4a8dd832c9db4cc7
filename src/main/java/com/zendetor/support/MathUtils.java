package com.zendetor.support;

import java.security.PrivateKey;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import kotlinx.coroutines.flow.FlowKt;

import okio.Path;

import org.p2p.solanaj.core.PublicKey;

/**
 * Static helpers for building strings, running null checks and forwarding calls. Helpers that take
 * a caller's StringBuilder append to it and change it.
 */
public abstract class MathUtils {

    public static char indexedChar(int index, int i, int j, CharIndexer charIndexer) {
        return charIndexer.charAt(index + i + j);
    }

    public static String randomUuidWith(String name) {
        String uuid = UUID.randomUUID().toString();
        NullChecks.checkNotNullExpressionValue(uuid, name);
        return uuid;
    }

    /**
     * The returned string is the builder's whole content, including anything already in sb, not
     * just the two appended parts.
     */
    public static String appendPair(String prefix, StringBuilder sb, String rhs) {
        sb.append(prefix.toString());
        sb.append(rhs);
        return sb.toString();
    }

    public static Combinable combineThree(Combinable a, Combinable b, Combinable c) {
        return a.copy().merge(b).merge(c);
    }

    public static void noOp() {
    }

    public static void putNamedEntry(int index, String element, HashMap map, String key) {
        map.put(key, new IndexedEntry(index, element));
    }

    public static String concatWith(String prefix, androidx.fragment.app.o0o8u3007 left, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(left);
        sb.append(suffix);
        return sb.toString();
    }

    public static void acceptPair(EntryBucketInserter inserter, Object key, Object value) {
        inserter.accept(key, value);
    }

    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendMessage(Throwable throwable, StringBuilder sb) {
        sb.append(throwable.getMessage());
        return sb.toString();
    }

    public static String appendPath(String prefix, Path path) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(path);
        return sb.toString();
    }

    /**
     * This returns the builder instead of a string so the caller can keep appending.
     */
    public static StringBuilder appendLongAndStrings(String prefix, long value, String mid, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(mid);
        sb.append(suffix);
        return sb;
    }

    public static String appendLong(String prefix, long value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        return sb.toString();
    }

    public static StringBuilder appendFour(String o, String o2, String o3, String o4, String o5) {
        StringBuilder sb = new StringBuilder(o);
        sb.append(o2);
        sb.append(o3);
        sb.append(o4);
        sb.append(o5);
        return sb;
    }

    public static String appendClassName(Class cls, StringBuilder sb, String suffix) {
        sb.append(cls.getName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Only locale0 is null-checked; the lowercasing uses locale1. The result is then checked
     * against the name in s2.
     */
    public static String toLowerChecked(Locale locale0, String s, String s1, Locale locale1, String s2) {
        NullChecks.checkNotNullExpressionValue(locale0, s);
        String s3 = s1.toLowerCase(locale1);
        NullChecks.checkNotNullExpressionValue(s3, s2);
        return s3;
    }

    /**
     * FlowKt.noImpl() always throws, so the JsonException only gives the method a return value.
     */
    public static JsonException newEmptyFlowStub() {
        FlowKt.noImpl();
        return new JsonException();
    }

    /**
     * Maps progress linearly. For example, progress 0.5, start 0, scale 2, offset 1 gives (0.5 -
     * 0) * 2 + 1 = 2.0.
     */
    public static float lerp(float progress, float start, float scale, float offset) {
        return (progress - start) * scale + offset;
    }

    /**
     * Arrays.copyOf cuts args to count, or pads with nulls past its length. For example, args of
     * length 3 and count 2 format only the first two.
     */
    public static String formatArgs(Object[] args, int count, String format, String name) {
        String s = String.format(format, Arrays.copyOf(args, count));
        NullChecks.checkNotNullExpressionValue(s, name);
        return s;
    }

    public static char indexedCharOf(int index, int i, int j, CharProvider charProvider) {
        return charProvider.charAt(index + i + j);
    }


    /**
     * Each value is checked against the name that follows it: countType with s, listName with s2,
     * and so on.
     */
    public static void checkAllPairs(String countType, String s, String listName, String s2, String entries, String s3, String callback, String s4, String total, String s5) {
        NullChecks.checkNotNullParameter(countType, s);
        NullChecks.checkNotNullParameter(listName, s2);
        NullChecks.checkNotNullParameter(entries, s3);
        NullChecks.checkNotNullParameter(callback, s4);
        NullChecks.checkNotNullParameter(total, s5);
    }

    /**
     * Any non-null key throws ClassCastException. The method returns normally only for null.
     */
    public static void requireNullKey(PrivateKey privateKey) {
        if (privateKey != null) {
            throw new ClassCastException();
        }
    }

    /**
     * This uses int arithmetic, so it wraps on overflow. For example, hashCode 10, seed 3, base 31
     * gives (10 + 3) * 31 = 403.
     */
    public static int hashKeyMix(PublicKey accumulator, int seed, int base) {
        return (accumulator.hashCode() + seed) * base;
    }

    /**
     * Any non-null key throws ClassCastException. The method returns normally only for null.
     */
    public static void requireNullPublicKey(java.security.PublicKey publicKey) {
        if (publicKey != null) {
            throw new ClassCastException();
        }
    }

    public static Quantity combineThreeValues(Quantity sumA, Quantity addend, Quantity sumB) {
        return sumA.copy().add(addend).add(sumB);
    }

   /**
    * The callback binds the holder before it is returned, so callers never get an unbound holder.
    */
   public static DispatchHolder newDispatch(DispatchSource object, DispatchBinder callback) {
        DispatchHolder holder = new DispatchHolder(object);
        callback.bind(holder);
        return holder;
    }

    /**
     * Both values are checked before invoke. The class is wrapped before it is passed on.
     */
    public static Object invokeWithClass(Invoker object, String s, Target target, String s1, Class type, Options options) {
        NullChecks.checkNotNullParameter(object, s);
        NullChecks.checkNotNullParameter(target, s1);
        return object.invoke(ClassWrapper.wrap(type), options);
    }

    public static StringBuilder appendIntPair(String prefix, int count, String suffix) {
        return new StringBuilder(prefix).append(count).append(suffix);
    }
}
