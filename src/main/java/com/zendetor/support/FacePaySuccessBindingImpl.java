/*
 * Binds a layout with a root RelativeLayout and four views found by id. It has no variables or
 * observed fields, so the binding only tracks a dirty flag. The constructor maps the views, clears
 * the root tag, registers the root and invalidates. executeBindings just clears the flag.
 */
package com.zendetor.support;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FacePaySuccessBindingImpl extends FacePaySuccessBinding {
    public long mDirtyFlags;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root,
     * and 5 slots are requested in total.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.ivStatus, 1);
        sViewsWithIds.put(ViewIds.tvSignTitle, 2);
        sViewsWithIds.put(ViewIds.tvSignSuccessTip1, 3);
        sViewsWithIds.put(ViewIds.btEnableFacePay, 4);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 set in the constructor.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Every variable id is reported as handled, though nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i1) {
        return false;
    }

    public FacePaySuccessBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private FacePaySuccessBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (AppCompatButton) objArr[4], (ImageView) objArr[1], (TextView) objArr[3], (TextView) objArr[2]);
        // -1 sets every bit; invalidateAll, called just after, replaces it with 1.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
