/*
 * Builds one of two engines on each get, chosen by index, from values pulled out of four
 * providers. The providers are cast by position. So the order given to the constructor must match
 * the chosen index, or get throws ClassCastException.
 */
package com.zendetor.support;

import android.content.Context;

import java.util.concurrent.Executor;

public final class DelegatingFactory implements ProviderFactory {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    /**
     * 0 builds a DownloadEngine; any other value builds a QueueEngine.
     */
    public final int index;

    public DelegatingFactory(Provider p0, Provider p1, ProviderFactory p2, Provider p3, int index) {
        this.index = index;
        this.firstProvider = p0;
        this.secondProvider = p1;
        this.thirdProvider = p2;
        this.fourthProvider = p3;
    }

    @Override
    public final Object get() {
        int index = this.index;
        Provider fourthProvider = this.fourthProvider;
        Provider thirdProvider = this.thirdProvider;
        Provider secondProvider = this.secondProvider;
        Provider firstProvider = this.firstProvider;
        // Providers are read on every call, so each get constructs a new engine around whatever
        // the providers currently return.
        switch (index) {
            case 0: {
                Context context = (Context) firstProvider.get();
                Settings settings = (Settings) secondProvider.get();
                Storage storage = (Storage) thirdProvider.get();
                StateListener listener = (StateListener) fourthProvider.get();
                return new DownloadEngine(context, settings, storage);
            }
            // Here the providers must yield an Executor, Settings, QueueScheduler and Tracker, in
            // that order.
            default: {
                Executor executor = (Executor) firstProvider.get();
                Settings settings = (Settings) secondProvider.get();
                QueueScheduler scheduler = (QueueScheduler) thirdProvider.get();
                Tracker tracker = (Tracker) fourthProvider.get();
                return new QueueEngine(executor, settings, scheduler, tracker);
            }
        }
    }
}
