/*
 * Static helpers that concatenate strings with other values, fill a map or set with four entries,
 * and combine a hash code with ints.
 */
package com.zendetor.support;

import android.os.Parcelable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class StringUtils2 {
    public static String joinWithInt(String str, int code, String str2) {
        return new StringBuilder(str).append(code).append(str2).toString();
    }

    /**
     * The builder helpers append to the passed builder and return its whole contents, not just the
     * part they appended.
     */
    public static String appendLongAndString(StringBuilder stringBuilder, long l, String str) {
        stringBuilder.append(l);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * Throws ClassCastException whatever obj is.
     */
    public static void throwClassCast(Object obj) {
        throw new ClassCastException();
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static String appendTwo(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }

    public static String appendListAndChar(StringBuilder stringBuilder, List list, char c) {
        // The list is appended through its toString, e.g. [1, 2].
        stringBuilder.append(list);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static String appendObjectAndString(StringBuilder stringBuilder, Object obj, String str) {
        stringBuilder.append(obj);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * The first argument i is the value for key str, ahead of the other pairs; values are boxed,
     * and a repeated key keeps the later value.
     */
    public static void putFourEntries(int i, HashMap hashMap, String str, int i2, String str2, int i3, String str3, int i4, String str4) {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
        hashMap.put(str3, i3);
        hashMap.put(str4, i4);
    }

    /**
     * Example: ("w", 3, "x", 4) gives w3x4.
     */
    public static String concatIntsAndStrings(String str, int i, String str2, int i2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    /**
     * Passes only for null; any non-null Parcelable throws ClassCastException.
     */
    public static void requireNull(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    public static String concatInt(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String appendBoolAndChar(StringBuilder stringBuilder, boolean z, char c) {
        stringBuilder.append(z);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    /**
     * Computes i11 * (hashCode + i) with int overflow wrapping; e.g. "a" (hash 97), 3 and 31 give
     * 3100.
     */
    public static int hashStringTimes(String str, int i, int i11) {
        return i11 * (str.hashCode() + i);
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    public static void appendFour(StringBuilder stringBuilder, String str, String str2, String str3, String str4) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        stringBuilder.append(str4);
    }

    /**
     * Duplicate strings collapse, so the set may grow by fewer than four.
     */
    public static void addFourToSet(HashSet hashSet, String str, String str2, String str3, String str4) {
        hashSet.add(str);
        hashSet.add(str2);
        hashSet.add(str3);
        hashSet.add(str4);
    }

    public static int hashBigIntegerTimes(BigInteger bigInteger, int i, int i11) {
        return i11 * (bigInteger.hashCode() + i);
    }

    public static int hashMapTimes(Map map, int i, int i11) {
        return i11 * (map.hashCode() + i);
    }

    public static String appendExceptionMessage(Exception exc, StringBuilder stringBuilder) {
        // A null message is appended as the text null.
        stringBuilder.append(exc.getMessage());
        return stringBuilder.toString();
    }
}
