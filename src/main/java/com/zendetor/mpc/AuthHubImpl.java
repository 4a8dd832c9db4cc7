/*
 * Holds the collaborators an auth hub needs: an executor, a config store, a marker, a client
 * factory and an instance holder. All of them are passed in once through the constructor and
 * exposed as final public fields, and the class adds no behaviour of its own.
 */
package com.zendetor.mpc;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class AuthHubImpl implements AuthHubApi {
    public static final Logger LOGGER = Logger.getLogger(AuthHub.class.getName());
    public final ClientFactory clientFactory;
    public final ConfigStore configStore;
    public final Executor executor;
    public final InstanceHolder instanceHolder;
    public final Marker5 marker;

    public AuthHubImpl(Executor executor, ConfigStore configStore, Marker5 marker, ClientFactory clientFactory, InstanceHolder instanceHolder) {
        this.executor = executor;
        this.configStore = configStore;
        this.marker = marker;
        this.clientFactory = clientFactory;
        this.instanceHolder = instanceHolder;
    }
}
