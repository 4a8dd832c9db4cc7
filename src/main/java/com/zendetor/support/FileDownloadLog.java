package com.zendetor.support;

/**
 * The images of the web dialogs' background (by rotation) and loading animation; empty uses the
 * placeholders in the app's resources.
 */
public final class FileDownloadLog {
    public static String ROTATE_0_URL = "";
    public static String ROTATE_1_URL = "";
    public static String LOADING_URL = "";
}
