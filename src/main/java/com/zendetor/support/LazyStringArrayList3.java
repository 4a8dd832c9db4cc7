/*
 * Keeps a list of strings whose elements may be stored as a String, a ChangeListener2 text source
 * or raw byte[], and converts each to String only when it is read. get decodes the element and
 * writes the String back in place when the source reports valid text or TextValidator accepts the
 * bytes, so later reads skip the work. Every mutating method first calls ensureMutable, and
 * size-changing ones bump modCount.
 */
package com.zendetor.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList3 extends ProtectedListBase implements NestedList, RandomAccess {

    public final ArrayList list;

    static {
        new LazyStringArrayList3(10).mutable = false;
    }

    public LazyStringArrayList3(ArrayList arrayList) {
        super();
        this.list = arrayList;
    }

    public LazyStringArrayList3(int capacity) {
        this(new ArrayList<>(capacity));
    }

    @Override
    public final List toPlainList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final void register(ChangeListener2 source) {
        this.ensureMutable();
        // Stores the source itself, undecoded; its text is produced on the first get.
        this.list.add(source);
        this.modCount += 1;
    }

    @Override
    public final void add(int index, Object value) {
        String text = (String) value;
        this.ensureMutable();
        this.list.add(index, text);
        this.modCount += 1;
    }

    @Override
    public final boolean addAll(Collection value) {
        return this.addAll(this.size(), value);
    }

    @Override
    public final void clear() {
        this.ensureMutable();
        this.list.clear();
        this.modCount += 1;
    }

    @Override
    public final Object get(int index) {
        String text;
        Object obj = this.list.get(index);
        if (obj instanceof String) {
            text = (String) obj;
        } else if (obj instanceof ChangeListener2) {
            ChangeListener2 source = (ChangeListener2) obj;
            text = source.asText();
            // cache the decoded string when the source is valid text
            if (source.isValidText()) {
                // The cached write replaces the stored element without checking mutability or
                // touching modCount.
                this.list.set(index, text);
            }
        } else {
            // Any element that is neither a String nor a ChangeListener2 is taken to be byte[];
            // any other type throws ClassCastException.
            byte[] bytes = (byte[]) obj;
            text = new String(bytes, Encodings.TEXT_CHARSET);
            boolean valid;
            // Bytes the validator rejects (a non-zero result) are decoded again on every get,
            // since only accepted bytes are cached.
            if (TextValidator.INSTANCE.checkState(0, bytes, bytes.length) == 0) {
                valid = true;
            } else {
                valid = false;
            }
            if (valid) {
                this.list.set(index, text);
            }
        }

        return text;
    }

    @Override
    public final Object remove(int index) {
        this.ensureMutable();
        Object obj = this.list.remove(index);
        this.modCount += 1;
        if (obj instanceof String) {
            return (String) obj;
        } else if (obj instanceof ChangeListener2) {
            return ((ChangeListener2) obj).asText();
        } else {
            byte[] bytes = (byte[]) obj;
            return new String(bytes, Encodings.TEXT_CHARSET);
        }
    }

    @Override
    public final Object set(int index, Object value) {
        String text = (String) value;
        this.ensureMutable();
        // Unlike add, remove and clear, set leaves modCount unchanged, because replacing an
        // element keeps the size.
        Object previous = this.list.set(index, text);
        if (previous instanceof String) {
            return (String) previous;
        } else if (previous instanceof ChangeListener2) {
            return ((ChangeListener2) previous).asText();
        } else {
            byte[] bytes = (byte[]) previous;
            return new String(bytes, Encodings.TEXT_CHARSET);
        }
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final ResizableList copyWithCapacity(int size) {
        // The new capacity must cover every current element: with 3 elements, copyWithCapacity(2)
        // throws IllegalArgumentException. The copy takes the stored objects as they are, so
        // undecoded elements stay undecoded.
        if (size >= this.size()) {
            ArrayList list = new ArrayList(size);
            list.addAll(this.list);
            return new LazyStringArrayList3(list);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final NestedList unmodifiableView() {
        // An already immutable list is returned as is; a mutable one is wrapped in
        // ReadOnlyStringList.
        return (NestedList) (this.mutable ? new ReadOnlyStringList(this) : this);
    }

    @Override
    public final Object getItem(int index) {
        return this.list.get(index);
    }

    @Override
    public final boolean addAll(int index, Collection values) {
        this.ensureMutable();
        Collection toAdd;
        if (values instanceof NestedList) {
            // A NestedList source contributes its raw elements through toPlainList, so byte arrays
            // and sources are copied without being decoded.
            toAdd = ((NestedList) values).toPlainList();
        } else {
            toAdd = values;
        }

        boolean changed = this.list.addAll(index, toAdd);
        // modCount rises even when the collection is empty and nothing was added.
        this.modCount += 1;
        return changed;
    }
}
