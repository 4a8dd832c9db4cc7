/*
 * Static helpers that join strings, do small int arithmetic, wrap one Feature in a list and
 * null-check groups of arguments through Kotlin's Intrinsics. The methods share no state and do
 * not call each other. Those taking a StringBuilder write into the caller's builder, so its
 * earlier contents stay in the result.
 */
package com.zendetor.support;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import network.particle.chains.Feature;

public abstract class StringHelper {
    /**
     * Overflow wraps silently, as with any int addition.
     */
    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * The result includes what the builder already held; for example, a builder holding "ab" with
     * s="c" and c='!' gives "abc!".
     */
    public static String appendCharToString(StringBuilder builder, String s, char c) {
        builder.append(s);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Appending a Class uses its toString, so String.class yields prefix + "class
     * java.lang.String". A null prefix throws NullPointerException.
     */
    public static String concatClass(String prefix, Class<?> clazz) {
        return new StringBuilder(prefix).append(clazz).toString();
    }

    /**
     * Integer division truncates before the add: a=7, b=3, c=4, d=1 gives 21/4=5, then 6. When
     * c=0, it throws ArithmeticException.
     */
    public static int multiplyDivideAdd(int a, int b, int c, int d) {
        return a * b / c + d;
    }

    public static String concatTwo(String prefix, String value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * A negative capacity throws NegativeArraySizeException.
     */
    public static StringBuilder newBuilderWithCapacity(int capacity, String value) {
        return new StringBuilder(capacity).append(value);
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static StringBuilder builderConcatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static List<Feature> featureList(String name) {
        return CollectionsKt.listOf(new Feature(name));
    }

    public static StringBuilder newBuilderAppendTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Checks run in argument order, so the first null stops with a NullPointerException carrying
     * its paired name.
     */
    public static void assertPairsFour(String first, String name1, String second, String name2, String third, String name3, String fourth, String name4) {
        Intrinsics.checkNotNull(first, name1);
        Intrinsics.checkNotNull(second, name2);
        Intrinsics.checkNotNull(third, name3);
        Intrinsics.checkNotNull(fourth, name4);
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String appendIntChar(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static String concatObject(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Only null passes; any other value throws.
     */
    public static void throwIfNotNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void assertPairsThree(String first, String name1, String second, String name2, String third, String name3) {
        Intrinsics.checkNotNull(first, name1);
        Intrinsics.checkNotNull(second, name2);
        Intrinsics.checkNotNull(third, name3);
    }

    /**
     * A null operand becomes "null" in the result.
     */
    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }
}
