/*
 * Wraps one Object whose meaning is chosen by an integer type code fixed at construction. Each
 * dedicated constructor pairs a code with a matching value, and each method casts value to the
 * kind it expects without checking type, so a call on the wrong kind throws ClassCastException.
 * The annotation methods read a HashMap keyed by annotation type, the content accessors a
 * ContentInfo, and getShortAt a ByteBuffer. Only toString branches on type.
 */
package com.zendetor.support;

import android.content.ClipData;
import android.view.ContentInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.regex.Matcher;

/**
 * Multi-purpose wrapper; {@code type} selects which role the wrapped {@code value} plays. (The
 * library roles that shared this class stand in LibraryTaggedWrapper.)
 */
public class TaggedWrapper implements ContentPayload, AnnotationCollection {

    /**
     * The role of value depends on type: 4 access-ordered LinkedHashMap, 6 ContentInfo, 17
     * ByteBuffer, 19 annotation HashMap, 23 Matcher, 29 Field.
     */
    public final int type;
    public Object value;

    /**
     * Leaves value null; the annotation methods treat a null map as empty.
     */
    public TaggedWrapper(int i, int i2) {
        this.type = i;
    }

    // Annotations of the first wrapper take precedence over those of the second.
    public static TaggedWrapper mergeAnnotations(TaggedWrapper taggedWrapper, TaggedWrapper taggedWrapper2) {
        // When the first is null or empty, the second is returned as is; when the second is null
        // or empty, the first is returned itself. Otherwise both maps are merged into a new type
        // 19 wrapper. The second's annotations go in first, so the first's overwrite matching
        // types: {A→a1} merged with {A→a2, B→b} gives {A→a1, B→b}.
        HashMap hashMap;
        if (taggedWrapper != null && (hashMap = (HashMap) taggedWrapper.value) != null && !hashMap.isEmpty()) {
            if (taggedWrapper2 != null) {
                HashMap hashMap2 = (HashMap) taggedWrapper2.value;
                if (hashMap2 != null && !hashMap2.isEmpty()) {
                    HashMap hashMap3 = new HashMap();
                    for (Annotation annotation : (Collection<Annotation>) ((HashMap) taggedWrapper2.value).values()) {
                        hashMap3.put(annotation.annotationType(), annotation);
                    }
                    for (Annotation annotation2 : (Collection<Annotation>) ((HashMap) taggedWrapper.value).values()) {
                        hashMap3.put(annotation2.annotationType(), annotation2);
                    }
                    taggedWrapper = new TaggedWrapper((Object) hashMap3, 19);
                }
            }
            return taggedWrapper;
        }
        return taggedWrapper2;
    }

    public TaggedWrapper() {
        this.type = 4;
        // Access order (true) makes iteration run from least to most recently accessed entry.
        this.value = new LinkedHashMap(0, 0.75f, true);
    }

    public final short getShortAt(int i) {
        // Needs two readable bytes at absolute index i. With limit 10 and position 0, i=8 reads
        // bytes 8 and 9 big-endian, while i=9 returns -1. A negative i passes this check, and
        // getShort then throws IndexOutOfBoundsException.
        if (((ByteBuffer) this.value).remaining() - i >= 2) {
            return ((ByteBuffer) this.value).getShort(i);
        }
        return (short) -1;
    }

    @Override
    public final Annotation getAnnotation(Class cls) {
        HashMap hashMap = (HashMap) this.value;
        if (hashMap == null) {
            return null;
        }
        return (Annotation) hashMap.get(cls);
    }

    public TaggedWrapper(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public final boolean hasAnnotations(Class[] clsArr) {
        // An empty array gives false; otherwise true as soon as any listed class is a key.
        if ((HashMap) this.value == null) {
            return false;
        }
        int length = clsArr.length;
        for (int i = 0; i < length; i++) {
            if (((HashMap) this.value).containsKey(clsArr[i])) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasAnnotation(Class cls) {
        HashMap hashMap = (HashMap) this.value;
        if (hashMap == null) {
            return false;
        }
        return hashMap.containsKey(cls);
    }

    @Override
    public final int size() {
        HashMap hashMap = (HashMap) this.value;
        // Type 19 reports 0 for a null map.
        return hashMap == null ? 0 : hashMap.size();
    }

    /**
     * These content accessors assume a type 6 wrapper.
     */
    @Override
    public final ClipData getClipData() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public final String toString() {
        // Types 4, 17 and 23 fall through to Object.toString.
        switch (this.type) {
            case 6:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            case 19:
                HashMap hashMap = (HashMap) this.value;
                return hashMap == null ? "[null]" : hashMap.toString();
            case 29:
                return ((Field) this.value).toString();
            default:
                return super.toString();
        }
    }

    public TaggedWrapper(byte[] bytes, int i) {
        this.type = 17;
        // Exposes only the first i bytes; an i larger than the array throws
        // IllegalArgumentException.
        this.value = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(i);
    }

    public TaggedWrapper(Matcher matcher) {
        this.type = 23;
        // Throws NullPointerException for a null matcher.
        matcher.getClass();
        this.value = matcher;
    }

    public TaggedWrapper(ContentInfo contentInfo) {
        this.type = 6;
        // Rejects null the same way.
        contentInfo.getClass();
        this.value = (ContentInfo) contentInfo;
    }

    public TaggedWrapper(Field field) {
        this.type = 29;
        Objects.requireNonNull(field);
        this.value = field;
    }
}
