/*
 * Abstract ConstraintLayout base for BindableView implementations, built from a context and XML
 * attributes. defStyleRes is fixed at 0.
 */
package com.zendetor.support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements BindableView
{
    public static final int defStyleRes;

    static {
        defStyleRes = 0;
    }

    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
