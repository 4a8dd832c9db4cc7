/*
 * Combines MapperSourceA and ContentModel into one type, adding no members.
 */
package com.zendetor.support;

public interface MapperSourceBundle extends MapperSourceA, ContentModel {
}
