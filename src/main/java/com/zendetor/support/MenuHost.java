package com.zendetor.support;

import android.view.MenuInflater;
import android.view.View;

/**
 * Abstract base for a menu host. Subclasses supply the title, subtitle, icon, custom view,
 * inflater and menu callback.
 */
public abstract class MenuHost {
    public Object menuItem;
    public boolean visible;

    public abstract MenuInflater getMenuInflater();
    public abstract CharSequence getTitle();
    public abstract boolean isTitleOptional();
    public abstract View getCustomView();
    public abstract ViewEvent getMenuCallback();
    public abstract void invalidate();
    public abstract void setCustomView(View view);
    public abstract void setSubtitle(CharSequence subtitle);
    public abstract void setTitle(CharSequence title);
    public abstract void setCollapsible(boolean collapsible);
    public abstract void setSubtitleRes(int res);
    public abstract CharSequence getSubtitle();
    public abstract void dismiss();
    public abstract void setIcon(int icon);

}
