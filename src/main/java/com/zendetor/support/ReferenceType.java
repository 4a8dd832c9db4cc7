/*
 * Two kinds of reference: a managed reference and a back reference.
 */
package com.zendetor.support;

public enum ReferenceType {
    MANAGED_REFERENCE,
    BACK_REFERENCE;
}
