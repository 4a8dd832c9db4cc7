package com.zendetor.support;

public abstract class ImmersionBarIds
{
    public static final int navigationBarViewId ;
    public static final int statusBarViewId ;
    
    static {
        // Both ids are read once, when this class is first initialised.
        statusBarViewId = ResourceIds.immersion_status_bar_view;
        navigationBarViewId = ResourceIds.immersion_navigation_bar_view;
    }
}
