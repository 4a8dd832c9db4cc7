/*
 * List of strings whose backing storage can hold String, ByteSequence or byte[] entries, decoded
 * with Encoding.CHARSET when read. get swaps a byte entry for its decoded String only when
 * TextValidator accepts the bytes, so later reads skip decoding. remove and set decode the old
 * entry for their return value but never store it. Structural changes call ensureMutable first and
 * bump modCount. The no-argument constructor gives an immutable, empty list; copyWithCapacity and
 * getUnmodifiableView build new lists or views from the raw entries.
 */
package com.zendetor.support;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends MutabilityAwareList implements RandomAccess, RawStringList {
    /**
     * Entries stay in raw form until get decodes them, so one slot may change from bytes to String
     * in place.
     */
    public final List elements;

    static {
        new LazyStringArrayList();
    }

    public LazyStringArrayList(int i) {
        super(true);
        this.elements = new ArrayList(i);
    }

    @Override
    public final Object getRaw(int i) {
        return this.elements.get(i);
    }

    @Override
    public final void add(int i, Object obj) {
        // The cast rejects non-String values with ClassCastException before ensureMutable is
        // checked.
        String str = (String) obj;
        ensureMutable();
        this.elements.add(i, str);
        modCount++;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureMutable();
        // Another RawStringList hands over its underlying raw entries, so undecoded bytes are
        // copied as they are.
        Collection source = collection instanceof RawStringList ? ((RawStringList) collection).getUnderlyingElements() : collection;
        List list = this.elements;
        boolean addAll = list.addAll(i, source);
        modCount++;
        return addAll;
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.elements.clear();
        modCount++;
    }

    @Override
    public final String get(int i) {
        String str;
        List list = this.elements;
        Object obj = list.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteSequence) {
            ByteSequence byteSequence = (ByteSequence) obj;
            Charset charset = Encoding.CHARSET;
            // An empty sequence maps straight to the empty string without reading its array.
            if (byteSequence.size() == 0) {
                str = "";
            } else {
                // Non-empty sequences are treated as ArrayByteSequence, and only the first size()
                // bytes of the array are decoded.
                ArrayByteSequence arrayBytes = (ArrayByteSequence) byteSequence;
                str = new String(arrayBytes.bytes, 0, arrayBytes.size(), charset);
            }
            ArrayByteSequence arrayBytes2 = (ArrayByteSequence) byteSequence;
            int i2 = arrayBytes2.size();
            // Cache the decoded string only when the bytes are well-formed
            if (TextValidator.isWellFormed(arrayBytes2.bytes, i2)) {
                list.set(i, str);
            }
            return str;
        }
        // Any entry that is neither a String nor a ByteSequence is treated as a raw byte array.
        byte[] bArr = (byte[]) obj;
        Charset charset2 = Encoding.CHARSET;
        String str2 = new String(bArr, charset2);
        int length = bArr.length;
        if (TextValidator.isWellFormed(bArr, length)) {
            list.set(i, str2);
        }
        return str2;
    }

    @Override
    public final Object remove(int i) {
        String str;
        ensureMutable();
        // The removed entry is decoded for the return value only; nothing is cached, because it
        // has left the list.
        Object remove = this.elements.remove(i);
        modCount++;
        if (remove instanceof String) {
            return (String) remove;
        }
        if (remove instanceof ByteSequence) {
            ByteSequence byteSequence = (ByteSequence) remove;
            Charset charset = Encoding.CHARSET;
            if (byteSequence.size() == 0) {
                return "";
            }
            ArrayByteSequence arrayBytes = (ArrayByteSequence) byteSequence;
            str = new String(arrayBytes.bytes, 0, arrayBytes.size(), charset);
        } else {
            str = new String((byte[]) remove, Encoding.CHARSET);
        }
        return str;
    }

    @Override
    public final Object set(int i, Object obj) {
        String str;
        String str2 = (String) obj;
        ensureMutable();
        // Stores the new String and returns the old entry decoded; unlike add, this does not bump
        // modCount.
        Object obj2 = this.elements.set(i, str2);
        if (obj2 instanceof String) {
            return (String) obj2;
        }
        if (obj2 instanceof ByteSequence) {
            ByteSequence byteSequence = (ByteSequence) obj2;
            Charset charset = Encoding.CHARSET;
            if (byteSequence.size() == 0) {
                str = "";
            } else {
                ArrayByteSequence arrayBytes = (ArrayByteSequence) byteSequence;
                str = new String(arrayBytes.bytes, 0, arrayBytes.size(), charset);
            }
            return str;
        }
        return new String((byte[]) obj2, Encoding.CHARSET);
    }

    @Override
    public final int size() {
        return this.elements.size();
    }

    public final LazyStringArrayList copyWithCapacity(int i) {
        // The capacity must be at least the current size: with 3 entries, copyWithCapacity(2)
        // throws IllegalArgumentException. The copy keeps raw entries, so bytes stay undecoded.
        if (i >= size()) {
            ArrayList list = new ArrayList(i);
            list.addAll(this.elements);
            return new LazyStringArrayList(list);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final RawStringList getUnmodifiableView() {
        // A mutable list is wrapped in a read-only view; an immutable one is returned as it is.
        if (mutable) {
            return new UnmodifiableStringList(this);
        }
        return this;
    }

    @Override
    public final List getUnderlyingElements() {
        // Callers see raw entries, which may be bytes rather than Strings, and cannot modify them.
        return Collections.unmodifiableList(this.elements);
    }

    public LazyStringArrayList() {
        super(false);
        // Backed by Collections.emptyList, so this instance always stays empty.
        this.elements = Collections.emptyList();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends by inserting at index size().
        return addAll(size(), collection);
    }

    public LazyStringArrayList(ArrayList arrayList) {
        super(true);
        // Adopts the given list as storage without copying it, so later changes to that list show
        // through.
        this.elements = arrayList;
    }
}
