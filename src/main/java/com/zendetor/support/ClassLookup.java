/*
 * Two-method contract where supports tells whether a class is handled and find returns a
 * LookupResult for a class.
 */
package com.zendetor.support;

public interface ClassLookup {
    boolean supports(Class cls);

    LookupResult find(Class cls);
}
