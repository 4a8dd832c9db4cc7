/*
 * Copies the status bar and navigation bar view ids from the immersionbar library's R.id into
 * constants when the class loads.
 */
package com.zendetor.support;

import com.gyf.immersionbar.R;

public abstract class ImmersionBarIds
{
    public static final int navigationBarViewId ;
    public static final int statusBarViewId ;
    
    static {
        statusBarViewId = R.id.immersion_status_bar_view;
        navigationBarViewId = R.id.immersion_navigation_bar_view;
    }
}
