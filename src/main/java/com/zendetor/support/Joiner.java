/*
 * Joins an iterable's items into one string, with the stored separator between neighbours. Items
 * that are not a CharSequence are turned into text with toString.
 */
package com.zendetor.support;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public class Joiner {
    public final String separator;

    public Joiner(String str) {
        this.separator = str;
    }

    public static CharSequence toCharSequence(Object obj) {
        // A null item throws NullPointerException here, which ends the join.
        Objects.requireNonNull(obj);
        return obj instanceof CharSequence ? (CharSequence) obj : obj.toString();
    }

    public void appendTo(StringBuilder sb, Iterator<?> it) throws IOException {
        // An empty iterator leaves sb unchanged. For the items "a", 1, "b" and a separator of ",
        // ", the result is "a, 1, b".
        if (it.hasNext()) {
            sb.append(toCharSequence(it.next()));
            while (it.hasNext()) {
                sb.append((CharSequence) this.separator);
                sb.append(toCharSequence(it.next()));
            }
        }
    }

    public final String join(Iterable<?> iterable) {
        Iterator<?> it = iterable.iterator();
        StringBuilder sb = new StringBuilder();
        try {
            appendTo(sb, it);
            return sb.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public Joiner(Joiner joiner) {
        this.separator = joiner.separator;
    }
}
