package com.zendetor.support;

/**
 * The loading images of the web dialog with a close button, rotating and static; empty shows the
 * placeholder.
 */
public final class LoadingUrls {
    public static String ROTATE_LOADING = "";
    public static String STATIC_LOADING = "";
}
