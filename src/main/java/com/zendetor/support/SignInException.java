/*
 * Unchecked Android runtime exception that adds no members.
 */
package com.zendetor.support;

import android.util.AndroidRuntimeException;

public final class SignInException extends AndroidRuntimeException {
}
