/*
 * Mutable pair of long bounds, start and end, with no validation.
 */
package com.zendetor.support;

public final class Span {

    public long start;

    public long end;

}
