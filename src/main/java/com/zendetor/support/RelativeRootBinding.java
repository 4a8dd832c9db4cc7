package com.zendetor.support;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * The generated base of a binding whose layout has a RelativeLayout root and no other view it keeps
 * (RelativeLayoutBinding; ImageRecyclerBinding, whose list it doesn't keep).
 */
public abstract class RelativeRootBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    public RelativeRootBinding(Object bindingComponent, View root, RelativeLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
