package com.zendetor.auth;

/** The data-binding variables of the SDK's layouts (the build generates this class). */
public class BR {
    public static final int _all = 0;
    public static final int imageURI = 1;
}
