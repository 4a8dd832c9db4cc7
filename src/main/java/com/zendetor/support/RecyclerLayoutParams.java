package com.zendetor.support;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout params that keep a reference to the view holder of the child view.
 */
public class RecyclerLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Stays null until assigned. The three accessors throw NullPointerException while it is null.
     */
    public RecyclerView.ViewHolder viewHolder;
    /**
     * Each instance gets its own Rect, so copies never share insets with their source.
     */
    public final Rect decorInsets;
    public boolean insetsDirty;
    public boolean pendingInvalidate;

    public RecyclerLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.decorInsets = new Rect();
        // Every constructor, including the copy constructor, starts with insets dirty and no
        // invalidate pending. Neither flag nor the view holder is carried over from a source.
        this.insetsDirty = true;
        this.pendingInvalidate = false;
    }

    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
        this.decorInsets = new Rect();
        this.insetsDirty = true;
        this.pendingInvalidate = false;
    }

    public RecyclerLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        this.decorInsets = new Rect();
        this.insetsDirty = true;
        this.pendingInvalidate = false;
    }

    public RecyclerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        this.decorInsets = new Rect();
        this.insetsDirty = true;
        this.pendingInvalidate = false;
    }

    public RecyclerLayoutParams(RecyclerLayoutParams source) {
        // The cast selects the LayoutParams super constructor, so only width and height are copied
        // and the source's margins are not.
        super((ViewGroup.LayoutParams) source);
        this.decorInsets = new Rect();
        this.insetsDirty = true;
        this.pendingInvalidate = false;
    }

    /**
     * Returns whether the view holder of this view is marked as updated.
     */
    public final boolean isViewUpdated() {
        return this.viewHolder.isUpdated();
    }

    /**
     * Returns whether the view holder of this view is marked as removed.
     */
    public final boolean isViewRemoved() {
        return this.viewHolder.isRemoved();
    }

    /**
     * Returns the layout position of the view holder of this view.
     */
    public final int getViewLayoutPosition() {
        return this.viewHolder.getLayoutPosition();
    }
}
