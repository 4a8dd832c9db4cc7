/*
 * Folds ints into a hash, reads an SAX attribute's local name as an enum ordinal, logs a topic,
 * creates and collects an AWS Region, and writes four index-string pairs into a sink. Each helper
 * is a single step on its arguments, and no state is shared between them.
 */
package com.zendetor.support;

import com.amazonaws.regions.Region;
import com.walletconnect.foundation.common.model.Topic;
import com.walletconnect.foundation.util.Logger;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * The helpers of StringUtils2 that library copies call (WalletConnect, AWS, SVG, hashing
 * helpers under invented names): they stay out with those copies.
 */
public abstract class LibraryStringUtils2 {
    public static int hashInts(int a, int b, int c, int d) {
        // Example: a=1, b=2, c=3, d=4 gives 4 + IntMath.combine(3, 3).
        return d + IntMath.combine(a + b, c);
    }

    public static int getLocalNameOrdinal(Attributes attributes, int index) {
        return AttributeName.fromString(attributes.getLocalName(index)).ordinal();
    }

    public static void throwClassCastFor(ValueEntry valueEntry) {
        // Always throws; the entry is never read.
        throw new ClassCastException();
    }

    public static void logTopic(String str, Topic topic, Logger logger) {
        logger.log(new StringBuilder(str).append(topic).toString());
    }

    public static int hashFiveIntsOffset(int i, int i2, int i3, int i4, int i5) {
        return i5 + IntMath.combine(i + i2 + i3, i4);
    }

    public static Region createRegion(String str, String str2, ArrayList arrayList) {
        Region region = new Region(str, str2);
        arrayList.add(region);
        return region;
    }

    public static int hashFiveInts(int i, int i2, int i3, int i4, int i5) {
        // Same shape as hashFiveIntsOffset, but it mixes with IntMixer.mix instead of
        // IntMath.combine.
        return i5 + IntMixer.mix(i + i2 + i3, i4);
    }

    public static boolean checkedGet(BooleanLookup booleanLookup, int i, String str) {
        Boolean bool = booleanLookup.getBoolean(i);
        O8OooO0u3007o.O〇〇〇o(bool, str);
        return bool;
    }

    public static void setFourEntries(int i, IndexedStringSink indexedStringSink, String str, int i2, String str2, int i3, String str3, int i4, String str4) {
        indexedStringSink.put(i, str);
        indexedStringSink.put(i2, str2);
        indexedStringSink.put(i3, str3);
        indexedStringSink.put(i4, str4);
    }

    public static String newCheckedConcat(int i, String str, String str2) {
        // i only sets the builder's initial capacity, so the result is str alone: i=16 with "ab"
        // gives "ab".
        String sb = new StringBuilder(i).append(str).toString();
        O8OooO0u3007o.O〇〇〇o(sb, str2);
        return sb;
    }
}
