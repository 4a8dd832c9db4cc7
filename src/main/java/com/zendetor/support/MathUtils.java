/*
 * Small static helpers that build strings with StringBuilder and wrap Kotlin null checks from
 * Intrinsics, plus a linear mapping and two checks that reject non-null keys. Each helper stands
 * alone; those taking a StringBuilder append to the caller's builder, so it keeps the added text
 * after the call.
 */
package com.zendetor.support;

import java.security.PrivateKey;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import okio.Path;

public abstract class MathUtils {

    public static String randomUuidWith(String name) {
        String uuid = UUID.randomUUID().toString();
        // The name argument only labels the null check and does not affect the UUID.
        Intrinsics.checkNotNullExpressionValue(uuid, name);
        return uuid;
    }

    public static String appendPair(String prefix, StringBuilder sb, String rhs) {
        // Calling toString makes a null prefix throw NullPointerException instead of appending the
        // text null.
        sb.append(prefix.toString());
        sb.append(rhs);
        return sb.toString();
    }

    public static void noOp() {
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

    /**
     * Appends all five strings in order, so a, b, c, d, e gives abcde.
     */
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
     * locale0 is only null-checked; the lowercasing itself uses locale1.
     */
    public static String toLowerChecked(Locale locale0, String s, String s1, Locale locale1, String s2) {
        Intrinsics.checkNotNullExpressionValue(locale0, s);
        String s3 = s1.toLowerCase(locale1);
        Intrinsics.checkNotNullExpressionValue(s3, s2);
        return s3;
    }

    public static float lerp(float progress, float start, float scale, float offset) {
        // Example: progress 0.5, start 0.25, scale 2, offset 10 gives 0.25 * 2 + 10 = 10.5.
        return (progress - start) * scale + offset;
    }

    public static String formatArgs(Object[] args, int count, String format, String name) {
        // Only the first count arguments reach the format; a count above args.length pads the copy
        // with nulls.
        String s = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(s, name);
        return s;
    }

    public static void checkAllPairs(String countType, String s, String listName, String s2, String entries, String s3, String callback, String s4, String total, String s5) {
        // Each value is checked under the name given right after it, e.g. countType with s.
        Intrinsics.checkNotNullParameter(countType, s);
        Intrinsics.checkNotNullParameter(listName, s2);
        Intrinsics.checkNotNullParameter(entries, s3);
        Intrinsics.checkNotNullParameter(callback, s4);
        Intrinsics.checkNotNullParameter(total, s5);
    }

    public static void requireNullKey(PrivateKey privateKey) {
        // Any non-null key throws ClassCastException; null returns normally.
        if (privateKey != null) {
            throw new ClassCastException();
        }
    }

    public static void requireNullPublicKey(java.security.PublicKey publicKey) {
        if (publicKey != null) {
            throw new ClassCastException();
        }
    }

    public static StringBuilder appendIntPair(String prefix, int count, String suffix) {
        // Returns the builder itself, holding prefix, the decimal count and suffix, so callers can
        // keep appending.
        return new StringBuilder(prefix).append(count).append(suffix);
    }
}
