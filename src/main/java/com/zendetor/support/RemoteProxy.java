/*
 * Client-side Binder proxy for RemoteService. Each call obtains request and reply Parcels, writes
 * the interface descriptor and then its arguments, and sends a numbered transaction through the
 * wrapped IBinder. It rethrows any exception the remote side reports and reads an int reply as a
 * boolean. Both parcels are recycled in finally blocks, so they are released even when transact or
 * readException throws.
 */
package com.zendetor.support;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteService {
    /**
     * Binder of the remote service. Every call is sent through it, and asBinder exposes it.
     */
    public final IBinder remote;

    public final boolean registerCallback(RemoteTarget callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(RemoteService.DESCRIPTOR);
            // The callback goes as a strong binder reference so the remote side can call back into
            // it.
            _data.writeStrongInterface(callback);
            this.remote.transact(3, _data, _reply, 0);
            _reply.readException();
            // Any nonzero int reads as true: a reply of 1 gives true, and 0 gives false.
            boolean _result = _reply.readInt() != 0;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final boolean launch(SessionCallback cb, Uri url, Bundle configuration) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(RemoteService.DESCRIPTOR);
            _data.writeStrongInterface(cb);
            // The wire order is callback, Uri, Bundle, then a trailing int of -1, all written
            // after the descriptor.
            LazyFactory.writeToParcel(_data, url);
            LazyFactory.writeToParcel(_data, configuration);
            _data.writeInt(-1);
            this.remote.transact(4, _data, _reply, 0);
            _reply.readException();
            boolean _result = _reply.readInt() != 0;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final boolean isActive() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(RemoteService.DESCRIPTOR);
            // A single long of 0 is the only argument sent with transaction 2.
            _data.writeLong(0L);
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
            boolean _result = _reply.readInt() != 0;
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public RemoteProxy(IBinder remote) {
        this.remote = remote;
    }
}
