/*
 * Abstract pending result tied to an API client; subclasses implement execute, which runs the call
 * against a remote service client and may throw RemoteException.
 */
package com.zendetor.support;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class BaseCallResult extends BasePendingResult {
    public BaseCallResult(ApiClient googleApiClient) {
        super(googleApiClient);
        ClientApi api = ApiConstants.API;
        // The null check runs only after super has already been handed the client.
        if (googleApiClient == null) {
            throw new NullPointerException("GoogleApiClient must not be null");
        }
        Checks.checkNotNull(api, "Api must not be null");
    }

    public abstract void execute(RemoteServiceClient client) throws RemoteException;
}
