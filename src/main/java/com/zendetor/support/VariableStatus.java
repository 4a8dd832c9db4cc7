/*
 * Enumerates five status values that can be assigned to a variable.
 */
package com.zendetor.support;

public enum VariableStatus {
    UNRESTRICTED,
    CONSTANT,
    SLACK,
    ERROR,
    UNKNOWN
}
