/*
 * Single-method interface that builds a Loader from a given LoaderFactory.
 */
package com.zendetor.support;

public interface Factory {
    Loader create(LoaderFactory loaderFactory);
}
