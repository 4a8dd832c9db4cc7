/*
 * Supplies Cognito credentials for a fixed identity ID and login map. On the first getToken call
 * it fetches an OpenID token from the Cognito Identity service and caches it. The listener methods
 * and identityChanged do nothing, while refresh and getIdentityPoolId return null. isAuthenticated
 * reports true unconditionally. setLogins rewrites the shared login map in place.
 */
package com.zendetor.support;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.RequestClientOptions;
import com.amazonaws.auth.AWSCognitoIdentityProvider;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.IdentityChangedListener;
import com.amazonaws.regions.Region;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.cognitoidentity.model.GetOpenIdTokenRequest;
import com.amazonaws.services.cognitoidentity.model.GetOpenIdTokenResult;
import com.amazonaws.util.VersionInfoUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class CognitoIdentityProviderImpl implements AWSCognitoIdentityProvider {
    public final AmazonCognitoIdentityClient client;
    public final String identityId;
    public final Map logins;
    public String token;

    public CognitoIdentityProviderImpl(String identityId, Region region, LinkedHashMap logins) {
        Intrinsics.checkNotNullParameter(identityId, "identityId");
        this.identityId = identityId;
        this.logins = logins;
        // AnonymousAWSCredentials make the client send unsigned requests, with the logins carried
        // in the request itself. The endpoint from an aws.host system property is applied after
        // the region, so it overrides the regional endpoint.
        this.client = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials(), new ClientConfiguration());
        this.client.setRegion(region);
        String host = System.getProperty("aws.host");
        if (host != null) {
            this.client.setEndpoint(host);
        }
    }

    @Override
    public final void clearListeners() {
    }

    @Override
    public final String getIdentityId() {
        return this.identityId;
    }

    @Override
    public final String getIdentityPoolId() {
        return null;
    }

    @Override
    public final Map getLogins() {
        return this.logins;
    }

    @Override
    public final String getToken() {
        // Once a token is stored, every later call returns it unchanged. setLogins does not reset
        // it.
        if (this.token == null) {
            GetOpenIdTokenRequest withLogins = new GetOpenIdTokenRequest().withIdentityId(this.identityId).withLogins(this.logins);
            Intrinsics.checkNotNull(withLogins);
            RequestClientOptions requestClientOptions = withLogins.getRequestClientOptions();
            String userAgent = VersionInfoUtils.getUserAgent();
            // The SDK user-agent string is appended to this request's client options before it is
            // sent.
            requestClientOptions.appendUserAgent(userAgent);
            // Network call. A service or connectivity exception propagates to the caller and
            // leaves token null, so the next call tries again.
            GetOpenIdTokenResult openIdToken = this.client.getOpenIdToken(withLogins);
            Intrinsics.checkNotNullExpressionValue(openIdToken, "getOpenIdToken(...)");
            if (!Intrinsics.areEqual(openIdToken.getIdentityId(), this.identityId)) {
                openIdToken.getIdentityId();
            }
            this.token = openIdToken.getToken();
        }
        return this.token;
    }

    @Override
    public final void identityChanged(String identityId) {
    }

    @Override
    public final boolean isAuthenticated() {
        return true;
    }

    @Override
    public final String refresh() {
        return null;
    }

    @Override
    public final void registerIdentityChangedListener(IdentityChangedListener listener) {
    }

    @Override
    public final void setLogins(Map loginsMap) {
        Intrinsics.checkNotNullParameter(loginsMap, "loginsMap");
        // Changes the map given to the constructor in place, so the caller's LinkedHashMap sees
        // the new entries. If the constructor was given null, this throws NullPointerException.
        this.logins.clear();
        this.logins.putAll(loginsMap);
    }

    @Override
    public final void unregisterIdentityChangedListener(IdentityChangedListener listener) {
    }
}
