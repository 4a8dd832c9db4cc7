/*
 * An Android Binder that also presents itself as an IInterface and a RemoteInterface; DEFAULT_CODE
 * is zero.
 */
package com.zendetor.mpc;

import android.os.Binder;
import android.os.IInterface;

public abstract class BaseBinderStub extends Binder implements RemoteInterface, IInterface {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }
}
