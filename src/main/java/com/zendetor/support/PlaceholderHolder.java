/*
 * Empty final class with no members.
 */
package com.zendetor.support;

public final class PlaceholderHolder {
}
