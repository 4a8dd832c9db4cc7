/*
 * Reports the outcome of a service binding attempt to the client's progress callbacks, either as
 * success or as the given ConnectionResult.
 */
package com.zendetor.mpc;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceBindingCallback extends ClientCallback {

    public final ServiceClient client;

    public ServiceBindingCallback(ServiceClient serviceClient, int i) {
        super(serviceClient, i, null);
        this.client = serviceClient;
    }

    @Override
    public final boolean handleSuccess() {
        // Success goes out as ConnectionResult.RESULT_SUCCESS on the same reportBinding channel
        // that failures use, so listeners handle a single kind of result.
        this.client.progressCallbacks.reportBinding(ConnectionResult.RESULT_SUCCESS);
        return true;
    }

    @Override
    public final void handleFailure(ConnectionResult connectionResult) {
        ServiceClient serviceClient = this.client;
        serviceClient.progressCallbacks.reportBinding(connectionResult);
        System.currentTimeMillis();
    }
}
