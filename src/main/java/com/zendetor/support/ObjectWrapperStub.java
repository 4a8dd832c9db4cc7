/*
 * Remote stub carrying one wrapped object; it passes the IObjectWrapper interface descriptor and
 * the value 1 to RemoteStub.
 */
package com.zendetor.support;

public final class ObjectWrapperStub extends RemoteStub {
    public final Object wrapped;

    public ObjectWrapperStub(Object iObjectWrapper) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 1);
        wrapped = iObjectWrapper;
    }
}
