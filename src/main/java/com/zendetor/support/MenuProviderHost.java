package com.zendetor.support;

/**
 * Host that allows adding and removing menu providers.
 */
public interface MenuProviderHost {

    /**
     * Adds a menu provider to this host.
     *
     * @param provider the provider to add.
     */
    void addMenuProvider(FragmentCallbacks provider);

    /**
     * Removes a menu provider from this host.
     *
     * @param provider the provider to remove.
     */
    void removeMenuProvider(FragmentCallbacks provider);
}
