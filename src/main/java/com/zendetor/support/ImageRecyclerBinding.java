/*
 * Data binding for a layout whose root is a RelativeLayout with a RecyclerView child. The
 * constructor maps the view tree into a two-slot array using viewIdMap, clears the root's tag,
 * sets the root tag and marks everything dirty. executeBindings only resets the dirty flags.
 * setVariable reports only the imageURI id as handled.
 */
package com.zendetor.support;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zendetor.auth.BR;

public final class ImageRecyclerBinding extends RelativeRootBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Puts the RecyclerView into slot 1 of the bindings array; slot 0 is the root.
        viewIdMap.put(ViewIds.recyclerView, 1);
    }

    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll runs; all access is
     * synchronized on this.
     */
    public long dirtyFlags = -1;

    public ImageRecyclerBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, viewIdMap));
    }

    private ImageRecyclerBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (RelativeLayout) bindings[0]);
        RecyclerView view1 = (RecyclerView) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit, so hasPendingBindings returns true until executeBindings
            // resets the flags to 0.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        boolean z;
        // Returns true only for the imageURI id; any other id gives false.
        if (BR.imageURI == i) {
            String str = (String) obj;
            z = true;
        } else
            z = false;
        return z;
    }
}
