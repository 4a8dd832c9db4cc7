/*
 * Singleton SentinelBase subclass exposed through the eagerly created INSTANCE field.
 */
package com.zendetor.support;

public final class Sentinel2 extends SentinelBase {
    public static final Sentinel2 INSTANCE = new Sentinel2();
}
