/*
 * Gives the process a single shared AuthHub, reached through a lazily built AuthHubComponent. init
 * must run before getInstance, which otherwise throws; later init calls do nothing. Each AuthHub
 * is obtained from the component's provider and, as it is constructed, submits a task to the chain
 * registry's executor.
 */
package com.zendetor.support;

import android.content.Context;

public final class AuthHub implements AuthHubContract {
    /**
     * Volatile so that the unlocked null check in init and getInstance sees a fully built
     * component once another thread publishes it.
     */
    public static volatile AuthHubComponent instanceHolder;
    public final StateListener ioDispatcher;
    public final StateListener cpuDispatcher;
    public final ConfigStore configStore;
    public final ClientFactory clientFactory;

    public AuthHub(StateListener ioDispatcher, StateListener cpuDispatcher, ConfigStore configStore, ClientFactory clientFactory, ChainRegistry chainRegistry) {
        this.ioDispatcher = ioDispatcher;
        this.cpuDispatcher = cpuDispatcher;
        this.configStore = configStore;
        this.clientFactory = clientFactory;
        // The registry passes itself with index 29 to the task before it goes to its own executor.
        IndexedRunnable task = new IndexedRunnable(chainRegistry, 29);
        chainRegistry.executor.execute(task);
    }

    public static AuthHub getInstance() {
        final AuthHubComponent holder = instanceHolder;
        if (holder != null) {
            return (AuthHub) holder.authHubProvider
                .get();
        } else {
            throw new IllegalStateException("Not initialized!");
        }
    }

    public static void init(Context context) {
        if (instanceHolder == null) {
            synchronized (AuthHub.class) {
                // Checked again under the class lock, so two threads racing through the first
                // check still create only one component.
                if (instanceHolder == null) {
                    instanceHolder = new AuthHubComponent(context);
                }
            }
        }
    }
}
