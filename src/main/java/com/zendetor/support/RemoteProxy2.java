/*
 * Client-side Binder proxy for RemoteService. Each call writes the interface token and then the
 * arguments into a Parcel, and sends it through the held IBinder with transaction code 1 for
 * queryCount or 3 for setTags.
 */
package com.zendetor.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy2 implements RemoteService {
    public final IBinder remote;

    public RemoteProxy2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int queryCount(InvalidationCallback cb, String selection) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The argument order must match the order in which the receiving stub reads them.
                data.writeInterfaceToken(RemoteService.DESCRIPTOR);
                data.writeStrongInterface(cb);
                data.writeString(selection);
                remote.transact(1, data, reply, 0);
                // Rethrows any exception the remote side wrote into the reply before the int
                // result is read.
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable t) {
            // Any Throwable, including RemoteException, escapes unchecked because queryCount
            // declares no checked exception.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void setTags(String[] tags, int flags) throws android.os.RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = null;
        try {
            data.writeInterfaceToken(RemoteService.DESCRIPTOR);
            data.writeInt(flags);
            data.writeStringArray(tags);
            // FLAG_ONEWAY returns without waiting for the remote side, so no reply parcel is
            // needed.
            remote.transact(3, data, reply, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
