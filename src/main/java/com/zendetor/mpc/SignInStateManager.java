/*
 * Process-wide singleton over SignInStorage that loads the saved account and options when it is
 * created and can wipe the stored preferences.
 */
package com.zendetor.mpc;

import android.content.Context;

public final class SignInStateManager {
    public static SignInStateManager instance;
    public final SignInStorage storage;

    public SignInStateManager(Context context) {
        SignInStorage signInStorage = SignInStorage.getInstance(context);
        this.storage = signInStorage;
        signInStorage.loadSavedAccount();
        signInStorage.loadSavedOptions();
    }

    public static synchronized SignInStateManager getInstance(Context context) {
        SignInStateManager manager;
        synchronized (SignInStateManager.class) {
            // Only the application context is passed on, so nothing long-lived is built from a
            // short-lived caller context such as an Activity.
            manager = getOrCreate(context.getApplicationContext());
        }
        return manager;
    }

    public final synchronized void clearStorage() {
        SignInStorage signInStorage = this.storage;
        // Holding the storage lock keeps the clear from interleaving with other storage work that
        // takes the same lock; apply then writes to disk asynchronously.
        signInStorage.lock.lock();
        try {
            signInStorage.preferences.edit().clear().apply();
        } finally {
            signInStorage.lock.unlock();
        }
    }

    public static synchronized SignInStateManager getOrCreate(Context context) {
        synchronized (SignInStateManager.class) {
            SignInStateManager existing = instance;
            if (existing != null) {
                return existing;
            }
            SignInStateManager created = new SignInStateManager(context);
            instance = created;
            return created;
        }
    }
}
