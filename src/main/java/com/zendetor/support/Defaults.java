/*
 * Exposes one shared CookieConfig instance, created when the class initializes.
 */
package com.zendetor.support;

public abstract class Defaults {
    public static final CookieConfig DEFAULT_FACTORY = new CookieConfig();
}
