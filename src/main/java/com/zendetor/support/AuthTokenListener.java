/*
 * Completes a TaskCompletionSource with an AuthToken once a registered, unexpired installation
 * entry arrives, or with the given exception when a failure is reported. handleRegistered returns
 * false for entries it ignores, so the caller can keep offering later ones. handleFailure uses
 * trySetException, which does not throw if the task was already completed.
 */
package com.zendetor.support;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthTokenListener implements TokenStateListener {
    public final TokenChecker tokenStore;
    public final TaskCompletionSource<AuthToken> completionSource;

    public AuthTokenListener(TokenChecker store, TaskCompletionSource<AuthToken> source) {
        tokenStore = store;
        completionSource = source;
    }

    @Override
    public final boolean handleRegistered(InstallationEntry registeredToken) {
        // Entries that are not REGISTERED, or that tokenStore reports as expired, skip to return
        // false and leave the task untouched.
        if (registeredToken.status == RegistrationStatus.REGISTERED && !tokenStore.isExpired(registeredToken)) {
            MultiBuilder builder = new MultiBuilder(5);
            String tokenValue = registeredToken.tokenValue;
            if (tokenValue == null) {
                throw new NullPointerException("Null token");
            }
            builder.first = tokenValue;
            builder.second = registeredToken.expirationTimestamp;
            builder.third = registeredToken.creationTimestamp;
            String missing;
            // Each missing builder field adds its name to the message. tokenValue was already
            // null-checked, so only the timestamp names can appear: a null expiration gives
            // "Missing required properties: tokenExpirationTimestamp".
            if ((String) builder.first == null) {
                missing = " token";
            } else {
                missing = "";
            }
            if ((Long) builder.second == null) {
                missing = missing.concat(" tokenExpirationTimestamp");
            }
            if ((Long) builder.third == null) {
                missing = StringHelper.concat(missing, " tokenCreationTimestamp");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            AuthToken authToken = new AuthToken((String) builder.first, (Long) builder.second,
                    (Long) builder.third);
            completionSource.setResult(authToken);
            // The listener returns after successfully handling the newly registered token.
            return true;
        }
        // The listener wasn't able to handle the newly registered token.
        return false;
    }

    @Override
    public final boolean handleFailure(Exception e) {
        completionSource.trySetException(e);
        // The listener has handled the failure.
        return true;
    }
}
