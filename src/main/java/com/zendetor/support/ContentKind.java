/*
 * Enum with two constants: Document and RenderOptions.
 */
package com.zendetor.support;

public enum ContentKind {
    Document,
    RenderOptions
}
