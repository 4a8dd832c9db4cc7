/*
 * Data-binding base for an item layout that exposes an image view and its relative-layout
 * container as fields, passing zero observable local fields to the superclass.
 */
package com.zendetor.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final RelativeLayout container;

    public ImageItemBinding(Object bindingComponent, View root, ImageView image, RelativeLayout viewContainer) {
        super(bindingComponent, root, 0);
        this.image = image;
        this.container = viewContainer;
    }
}
