/*
 * Declares no members, adding nothing beyond what Transformer2 itself provides.
 */
package com.zendetor.support;

public final class EmptyTransformer implements Transformer2 {
}
