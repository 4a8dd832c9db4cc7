/*
 * Receives binder transactions for the sign-in callbacks interface and hands their Status to a
 * pending result. onTransact reads each call's arguments and checks the parcel is fully consumed.
 * It then treats itself as SignInCallbacksImpl and delivers the Status only when the instance's
 * callbackType matches the transaction code.
 */
package com.zendetor.support;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends RemoteStub {
    public SignInCallbacksStub() {
        // Passes the callbacks interface descriptor to RemoteStub.
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", 0);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 101:
                // The account is read only to advance the parcel past it; code 101 then ends in
                // UnsupportedOperationException.
                ParcelUtils.readTyped(data, GoogleSignInAccount.CREATOR);
                Status status = (Status) ParcelUtils.readTyped(data, Status.CREATOR);
                ParcelUtils.checkFullyRead(data);
                throw new UnsupportedOperationException();
            case 102:
                status = (Status) ParcelUtils.readTyped(data, Status.CREATOR);
                ParcelUtils.checkFullyRead(data);
                // The cast requires the concrete subclass to be SignInCallbacksImpl, otherwise
                // ClassCastException is thrown here.
                SignInCallbacksImpl service = (SignInCallbacksImpl) this;
                // Only the callback of type 0 handles this transaction
                if (service.callbackType != 0) {
                    throw new UnsupportedOperationException();
                }
                ((PendingStatusResult) service.resultTarget).setResult(status);
                // Writing no exception marks the call as completed successfully for the caller.
                reply.writeNoException();
                return true;
            case 103:
                status = (Status) ParcelUtils.readTyped(data, Status.CREATOR);
                ParcelUtils.checkFullyRead(data);
                service = (SignInCallbacksImpl) this;
                // Only the callback of type 1 handles this transaction
                if (service.callbackType != 1) {
                    throw new UnsupportedOperationException();
                }
                ((PendingStatusResult) service.resultTarget).setResult(status);
                reply.writeNoException();
                return true;
            default:
                // Unknown codes return false, so the transaction counts as not handled.
                return false;
        }
    }
}
