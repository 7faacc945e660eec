/*
 * Dagger factory for UsersRepository. Every get() resolves both providers again and passes them to
 * the constructor, so this factory caches no instance and any sharing depends on the providers'
 * scopes. The static create and newUsersRepository methods let generated components build the
 * factory, or build a repository directly.
 */
package com.sybetra.gpay.data.account;

import com.sybetra.gpay.data.session.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new UsersRepository from its providers.
 */
public final class UsersRepository_Factory implements Factory<UsersRepository> {
    private final Provider<UsersApi> usersApiProvider;

    private final Provider<TokenManager> tokenManagerProvider;

    public UsersRepository_Factory(
            Provider<UsersApi> usersApiProvider, Provider<TokenManager> tokenManagerProvider) {
        this.usersApiProvider = usersApiProvider;
        this.tokenManagerProvider = tokenManagerProvider;
    }

    @Override
    public UsersRepository get() {
        return provideInstance(usersApiProvider, tokenManagerProvider);
    }

    public static UsersRepository provideInstance(
            Provider<UsersApi> usersApiProvider, Provider<TokenManager> tokenManagerProvider) {
        // Providers are read in constructor order, the api first and then the token manager, at
        // the moment get() is called.
        return new UsersRepository(usersApiProvider.get(), tokenManagerProvider.get());
    }

    public static UsersRepository_Factory create(
            Provider<UsersApi> usersApiProvider, Provider<TokenManager> tokenManagerProvider) {
        return new UsersRepository_Factory(usersApiProvider, tokenManagerProvider);
    }

    /**
     * Skips the providers when the caller already holds both dependencies.
     */
    public static UsersRepository newUsersRepository(UsersApi usersApi, TokenManager tokenManager) {
        return new UsersRepository(usersApi, tokenManager);
    }
}
