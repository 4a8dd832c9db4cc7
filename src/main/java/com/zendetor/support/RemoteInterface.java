/*
 * Extends Android's IInterface without adding methods, which gives binder interface types a shared
 * supertype.
 */
package com.zendetor.support;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
