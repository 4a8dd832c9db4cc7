package com.zendetor.support;

/**
 * The permission state.
 */
public enum PermissionState {

	ALLOWED,

	DENIED,

	INDETERMINATE
}
