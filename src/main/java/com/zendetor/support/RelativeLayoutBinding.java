/*
 * View binding with no variables and no bound expressions: the constructor takes the first mapped
 * view as the root layout, tags the root and marks everything dirty. executeBindings only clears
 * the flag, and hasPendingBindings reports true while it is nonzero.
 */
package com.zendetor.support;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RelativeLayoutBinding extends RelativeRootBinding {
    /**
     * Starts at -1 (all bits set), so a pending rebind is reported before the first invalidateAll.
     */
    public long dirtyFlags = -1;

    public RelativeLayoutBinding(DataBindingComponent component, View root) {
        // Only one view is mapped from the root, and index 0 is cast to RelativeLayout.
        super(component, root, (RelativeLayout) ViewDataBinding.mapBindings(component, root, 1, null, null)[0]);
        rootLayout.setTag(null);
        setRootTag(root);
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Accepts every variable id without storing anything.
        return true;
    }
}
