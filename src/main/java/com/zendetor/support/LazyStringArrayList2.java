/*
 * Keeps a list of strings whose backing ArrayList may hold String, ByteData or byte[] entries,
 * decoding entries to String when they are read. get decodes a raw entry and, when its bytes pass
 * the UTF-8 check, writes the String back so later reads skip decoding. remove and set decode the
 * displaced entry only for their return value, without caching it. Each mutator checks
 * ensureMutable first, and structural changes bump modCount for the inherited fail-fast iteration.
 */
package com.zendetor.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList2 extends BaseMutableList implements StringListSource, RandomAccess {
    /**
     * Raw entries; getRaw and getUnmodifiableView expose them undecoded.
     */
    public final ArrayList list;

    static {
        new LazyStringArrayList2(10).mutable = false;
    }

    public LazyStringArrayList2(int i) {
        this(new ArrayList(i));
    }

    @Override // com.zendetor.support.StringListSource
    public final List getUnmodifiableView() {
        return Collections.unmodifiableList(this.list);
    }

    @Override // com.zendetor.support.StringListSource
    public final void addByteString(ByteData byteData) {
        ensureMutable();
        // Stored as-is; decoding waits until get.
        this.list.add(byteData);
        this.modCount++;
    }

    @Override // com.zendetor.support.BaseMutableList, java.util.AbstractList, java.util.List
    public final void add(int i, Object obj) {
        // A non-String element fails this cast with ClassCastException before the mutability check
        // and before the list changes.
        String str = (String) obj;
        ensureMutable();
        this.list.add(i, str);
        this.modCount++;
    }

    @Override // com.zendetor.support.BaseMutableList, java.util.AbstractList, java.util.List, java.util.Collection
    public final boolean addAll(Collection collection) {
        // Appends by inserting at the current size.
        return addAll(size(), collection);
    }

    @Override // com.zendetor.support.BaseMutableList, java.util.AbstractList, java.util.List, java.util.Collection
    public final void clear() {
        ensureMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override // com.zendetor.support.BaseMutableList, java.util.AbstractList, java.util.List
    public final Object get(int i) {
        String strDecodeToString;
        int i2 = i;
        ArrayList arrayList = this.list;
        Object obj = arrayList.get(i2);
        if (obj instanceof String) {
            return (String) obj;
        }
        // A ByteData entry is decoded and also read as ValueBytes so that its offset to
        // offset+size byte range can be validated; only a valid range replaces the entry with the
        // String.
        if (obj instanceof ByteData) {
            strDecodeToString = ((ByteData) obj).decodeToString();
            ValueBytes valueBytes = (ValueBytes) obj;
            int offset = valueBytes.getOffset();
            if (Utf8Validator.isValidRange(offset, valueBytes.bytes, valueBytes.size() + offset)) {
                // This write skips ensureMutable and modCount because the decoded String stands
                // for the same element.
                arrayList.set(i2, strDecodeToString);
            }
        } else {
            // Otherwise the entry is treated as byte[], decoded as UTF-8, and cached only when the
            // validator returns 0 for the whole array; bytes that fail are decoded again on every
            // get.
            byte[] utf8String = (byte[]) obj;
            strDecodeToString = new String(utf8String, CharsetHolder.UTF_8);
            if (Utf8Validator.DEFAULT.isValid(0, utf8String, utf8String.length) == 0) {
                arrayList.set(i2, strDecodeToString);
            }
        }
        return strDecodeToString;
    }

    @Override // com.zendetor.support.BaseMutableList, java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        String strDecodeToString;
        ensureMutable();
        // The removed raw entry is decoded only to build the return value.
        Object objRemove = this.list.remove(i);
        this.modCount++;
        if (objRemove instanceof String) {
            strDecodeToString = (String) objRemove;
        } else if (objRemove instanceof ByteData) {
            strDecodeToString = ((ByteData) objRemove).decodeToString();
        } else {
            strDecodeToString = new String((byte[]) objRemove, CharsetHolder.UTF_8);
        }
        return strDecodeToString;
    }

    @Override // com.zendetor.support.BaseMutableList, java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        String strDecodeToString;
        String str = (String) obj;
        ensureMutable();
        // set replaces in place and does not bump modCount, since it is not a structural change;
        // the old entry is decoded for the return value.
        Object objSet = this.list.set(i, str);
        if (objSet instanceof String) {
            strDecodeToString = (String) objSet;
        } else if (objSet instanceof ByteData) {
            strDecodeToString = ((ByteData) objSet).decodeToString();
        } else {
            strDecodeToString = new String((byte[]) objSet, CharsetHolder.UTF_8);
        }
        return strDecodeToString;
    }

    @Override // com.zendetor.support.BaseMutableList, java.util.AbstractList, java.util.Collection, java.util.List
    public final int size() {
        return this.list.size();
    }

    @Override // com.zendetor.support.StringListSource
    public final IndexedImmutableList getMutableSubList(int i) {
        // The argument is the new list's capacity and must be at least size(); the copy holds the
        // same raw entries, undecoded.
        if (i < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList arrayList = new ArrayList(i);
        arrayList.addAll(this.list);
        return new LazyStringArrayList2(arrayList);
    }

    @Override // com.zendetor.support.StringListSource
    public final StringListSource mutableCopy() {
        // A mutable list is wrapped in ReadOnlyStringList; an immutable one is returned as itself.
        return this.mutable ? new ReadOnlyStringList(this) : this;
    }

    @Override // com.zendetor.support.StringListSource
    public final Object getRaw(int i) {
        return this.list.get(i);
    }

    public LazyStringArrayList2(ArrayList arrayList) {
        this.list = arrayList;
    }

    @Override // com.zendetor.support.BaseMutableList, java.util.AbstractList, java.util.List, java.util.Collection
    public final boolean addAll(int i, Collection collection) {
        ensureMutable();
        Collection stringListSource = collection;
        // For another StringListSource, its unmodifiable view is added; for this class that view
        // is the raw list, so byte entries are copied without decoding.
        if (collection instanceof StringListSource) {
            stringListSource = ((StringListSource) collection).getUnmodifiableView();
        }
        boolean zAddAll = this.list.addAll(i, stringListSource);
        // modCount is bumped even when the collection added nothing.
        this.modCount++;
        return zAddAll;
    }
}
