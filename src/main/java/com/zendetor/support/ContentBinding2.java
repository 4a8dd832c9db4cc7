/*
 * Wraps a data-binding root whose relative layout and three text views are handed in by a subclass
 * constructor. They are kept as final public fields, so callers reach the views directly without
 * any lookup.
 */
package com.zendetor.support;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding2 extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final TextView firstText;
    public final TextView secondText;

    public final TextView thirdText;

    public ContentBinding2(Object _bindingComponent, View _root, RelativeLayout rootLayout, TextView firstText, TextView secondText, TextView thirdText) {
        // The third argument is the count of locally observed fields; passing 0 means this binding
        // tracks none.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
