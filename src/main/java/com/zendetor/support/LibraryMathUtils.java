/*
 * Static one-step helpers used as lambda bodies. They store an entry under a key, read a character
 * at a summed offset, chain merges or additions onto a copy of the first value, join strings, bind
 * a new holder, or check arguments before an invoke.
 */
package com.zendetor.support;

import kotlinx.coroutines.flow.FlowKt;
import org.p2p.solanaj.core.PublicKey;

/**
 * The helpers of MathUtils that library copies call (types under invented names, a Solana
 * key, an obfuscated Fragment): they stay out with those copies.
 */
public abstract class LibraryMathUtils {
    public static void putNamedEntry(int index, String element, java.util.HashMap map, String key) {
        map.put(key, new IndexedEntry(index, element));
    }

    /**
     * The position read is index + i + j, so 3, 1 and 2 read position 6. The int sum wraps on
     * overflow.
     */
    public static char indexedChar(int index, int i, int j, CharIndexer charIndexer) {
        return charIndexer.charAt(index + i + j);
    }

    /**
     * The calls are chained, so b is merged into the copy of a, and c into whatever that merge
     * returned.
     */
    public static Combinable combineThree(Combinable a, Combinable b, Combinable c) {
        return a.copy().merge(b).merge(c);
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

    public static JsonException newEmptyFlowStub() {
        FlowKt.noImpl();
        return new JsonException();
    }

    public static char indexedCharOf(int index, int i, int j, CharProvider charProvider) {
        return charProvider.charAt(index + i + j);
    }


    /**
     * For example, a key hash of 10, seed 2 and base 31 give (10 + 2) * 31 = 372. The int
     * arithmetic wraps on overflow.
     */
    public static int hashKeyMix(PublicKey accumulator, int seed, int base) {
        return (accumulator.hashCode() + seed) * base;
    }

    public static Quantity combineThreeValues(Quantity sumA, Quantity addend, Quantity sumB) {
        return sumA.copy().add(addend).add(sumB);
    }

   /**
    * The callback binds the holder before it is returned, so callers always receive a holder that
    * is already bound.
    */
   public static DispatchHolder newDispatch(DispatchSource object, DispatchBinder callback) {
        DispatchHolder holder = new DispatchHolder(object);
        callback.bind(holder);
        return holder;
    }

    /**
     * Checks object and target against their names s and s1 before invoking. type is wrapped first
     * and passed with the options.
     */
    public static Object invokeWithClass(Invoker object, String s, Target target, String s1, Class type, Options options) {
        NullChecks.checkNotNullParameter(object, s);
        NullChecks.checkNotNullParameter(target, s1);
        return object.invoke(ClassWrapper.wrap(type), options);
    }
}
