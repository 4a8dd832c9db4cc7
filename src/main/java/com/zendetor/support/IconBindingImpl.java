/*
 * Data-binding class for a layout whose root container holds an icon ImageView. Pending work is
 * tracked in one dirty-flag word. Construction and invalidateAll set it and request a rebind.
 * executeBindings clears it without touching any view, because no variable is bound, and
 * hasPendingBindings reports whether the word is non-zero.
 */
package com.zendetor.support;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.zendetor.auth.BR;

public final class IconBindingImpl extends ImageItemBinding {
    public long mDirtyFlags = -1;
    /**
     * Maps the icon's view id to slot 1 of the bindings array, and slot 0 holds the root
     * container.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.ivIcon, 1);
    }

    public IconBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two binding slots: 0 for the root and 1 for the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private IconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (RelativeLayout) bindings[0]);

        // Clears the tag that the binding layout uses to locate this view.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int id, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int id, Object variable) {
        boolean set = true;
        // imageURI is reported as set, so the caller sees success even though no view changes.
        if (BR.imageURI == id) {
            // accepted, but not bound to any view
            String imageURI = (String) variable;
        } else {
            set = false;
        }

        return set;
    }

}
