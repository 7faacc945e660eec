/*
 * Dagger factory that builds Authenticator from providers of AuthApi and TokenManager. get and
 * provideInstance call both providers' get on every call, while newAuthenticator takes ready
 * instances and skips the providers.
 */
package com.sybetra.gpay.data.auth;

import com.sybetra.gpay.data.session.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Authenticator_Factory implements Factory<Authenticator> {
    private final Provider<AuthApi> authApiProvider;

    private final Provider<TokenManager> sessionManagerProvider;

    public Authenticator_Factory(Provider<AuthApi> authApiProvider, Provider<TokenManager> sessionManagerProvider) {
        this.authApiProvider = authApiProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public Authenticator get() {
        // Each call constructs a new Authenticator, though the providers may hand back shared
        // AuthApi or TokenManager instances.
        return provideInstance(authApiProvider, sessionManagerProvider);
    }

    public static Authenticator provideInstance(Provider<AuthApi> authApiProvider, Provider<TokenManager> sessionManagerProvider) {
        return new Authenticator(authApiProvider.get(), sessionManagerProvider.get());
    }

    public static Authenticator_Factory create(Provider<AuthApi> authApiProvider, Provider<TokenManager> sessionManagerProvider) {
        // Only stores the providers; nothing is resolved until get runs.
        return new Authenticator_Factory(authApiProvider, sessionManagerProvider);
    }

    public static Authenticator newAuthenticator(AuthApi authApi, TokenManager sessionManager) {
        return new Authenticator(authApi, sessionManager);
    }
}
