/*
 * Builds LoginPresenter instances in two stages: constructor injection of eight collaborators,
 * then field injection of three HostStrategy values through LoginPresenter_MembersInjector. get()
 * delegates to provideInstance, which pulls one value from every provider on each call. The
 * factory keeps no presenter of its own and hands out a fresh one every time. create() wires the
 * factory with providers. newLoginPresenter() is for callers that already hold the eight
 * constructor arguments and will do the field injection themselves.
 */
package com.sybetra.gpay.ui.entry.login;

import com.sybetra.gpay.base.ErrorHandler;
import com.sybetra.gpay.base.utils.HostSelectionInterceptor;
import com.sybetra.gpay.base.utils.host.HostStrategy;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.language.LocaleManager;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {

    /**
     * Supplies the first constructor argument; the order of providers mirrors the LoginPresenter
     * constructor parameter order, which provideInstance relies on.
     */
    private final Provider<Authenticator> authenticatorProvider;

    private final Provider<UsersRepository> usersRepositoryProvider;

    private final Provider<TokenManager> tokenManagerProvider;

    private final Provider<LocalData> localDataProvider;

    private final Provider<HostSelectionInterceptor> hostInterceptorProvider;

    private final Provider<LocaleManager> localeManagerProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    private final Provider<LoginValidator> loginValidatorProvider;

    /**
     * The three HostStrategy providers share one type, so only their position tells them apart.
     * Swapping the production, test and debug arguments in create() would compile and inject the
     * wrong strategy into each field.
     */
    private final Provider<HostStrategy> productionHostStrategyProvider;

    private final Provider<HostStrategy> testHostStrategyProvider;

    private final Provider<HostStrategy> debugHostStrategyProvider;

    /**
     * Stores the providers without calling them; no dependency is resolved until get() runs.
     */
    public LoginPresenter_Factory(
            Provider<Authenticator> authenticatorProvider,
            Provider<UsersRepository> usersRepositoryProvider,
            Provider<TokenManager> tokenManagerProvider,
            Provider<LocalData> localDataProvider,
            Provider<HostSelectionInterceptor> hostInterceptorProvider,
            Provider<LocaleManager> localeManagerProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<LoginValidator> loginValidatorProvider,
            Provider<HostStrategy> productionHostStrategyProvider,
            Provider<HostStrategy> testHostStrategyProvider,
            Provider<HostStrategy> debugHostStrategyProvider) {
        this.authenticatorProvider = authenticatorProvider;
        this.usersRepositoryProvider = usersRepositoryProvider;
        this.tokenManagerProvider = tokenManagerProvider;
        this.localDataProvider = localDataProvider;
        this.hostInterceptorProvider = hostInterceptorProvider;
        this.localeManagerProvider = localeManagerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.loginValidatorProvider = loginValidatorProvider;
        this.productionHostStrategyProvider = productionHostStrategyProvider;
        this.testHostStrategyProvider = testHostStrategyProvider;
        this.debugHostStrategyProvider = debugHostStrategyProvider;
    }

    @Override
    public LoginPresenter get() {
        // Passes the stored providers straight through, so this path and the static one build
        // presenters identically.
        return provideInstance(
                authenticatorProvider,
                usersRepositoryProvider,
                tokenManagerProvider,
                localDataProvider,
                hostInterceptorProvider,
                localeManagerProvider,
                errorHandlerProvider,
                loginValidatorProvider,
                productionHostStrategyProvider,
                testHostStrategyProvider,
                debugHostStrategyProvider);
    }

    /**
     * Calls get() on each of the eleven providers exactly once per presenter. Whether those values
     * are shared between presenters depends on the providers passed in, not on this method.
     */
    public static LoginPresenter provideInstance(
            Provider<Authenticator> authenticatorProvider,
            Provider<UsersRepository> usersRepositoryProvider,
            Provider<TokenManager> tokenManagerProvider,
            Provider<LocalData> localDataProvider,
            Provider<HostSelectionInterceptor> hostInterceptorProvider,
            Provider<LocaleManager> localeManagerProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<LoginValidator> loginValidatorProvider,
            Provider<HostStrategy> productionHostStrategyProvider,
            Provider<HostStrategy> testHostStrategyProvider,
            Provider<HostStrategy> debugHostStrategyProvider) {
        // Constructor injection comes first because the host-strategy fields can only be assigned
        // on an object that already exists.
        LoginPresenter instance =
                new LoginPresenter(
                        authenticatorProvider.get(),
                        usersRepositoryProvider.get(),
                        tokenManagerProvider.get(),
                        localDataProvider.get(),
                        hostInterceptorProvider.get(),
                        localeManagerProvider.get(),
                        errorHandlerProvider.get(),
                        loginValidatorProvider.get());
        // Field injection runs after the constructor returns, so the LoginPresenter constructor
        // cannot see the productionHostStrategy, testHostStrategy or debugHostStrategy values this
        // factory supplies.
        LoginPresenter_MembersInjector.injectProductionHostStrategy(
                instance, productionHostStrategyProvider.get());
        LoginPresenter_MembersInjector.injectTestHostStrategy(
                instance, testHostStrategyProvider.get());
        LoginPresenter_MembersInjector.injectDebugHostStrategy(
                instance, debugHostStrategyProvider.get());
        // Only reached after all three assignments, so callers of get() receive a presenter with
        // every field set.
        return instance;
    }

    /**
     * Does no work beyond construction, so it is cheap to call while the graph is being assembled.
     */
    public static LoginPresenter_Factory create(
            Provider<Authenticator> authenticatorProvider,
            Provider<UsersRepository> usersRepositoryProvider,
            Provider<TokenManager> tokenManagerProvider,
            Provider<LocalData> localDataProvider,
            Provider<HostSelectionInterceptor> hostInterceptorProvider,
            Provider<LocaleManager> localeManagerProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<LoginValidator> loginValidatorProvider,
            Provider<HostStrategy> productionHostStrategyProvider,
            Provider<HostStrategy> testHostStrategyProvider,
            Provider<HostStrategy> debugHostStrategyProvider) {
        return new LoginPresenter_Factory(
                authenticatorProvider,
                usersRepositoryProvider,
                tokenManagerProvider,
                localDataProvider,
                hostInterceptorProvider,
                localeManagerProvider,
                errorHandlerProvider,
                loginValidatorProvider,
                productionHostStrategyProvider,
                testHostStrategyProvider,
                debugHostStrategyProvider);
    }

    /**
     * Builds a presenter from ready values but leaves the three host-strategy fields unassigned. A
     * caller must follow up with the LoginPresenter_MembersInjector setters before the presenter
     * uses them.
     */
    public static LoginPresenter newLoginPresenter(
            Authenticator authenticator,
            UsersRepository usersRepository,
            TokenManager tokenManager,
            LocalData localData,
            HostSelectionInterceptor hostSelectionInterceptor,
            LocaleManager localeManager,
            ErrorHandler errorHandler,
            LoginValidator loginValidator) {
        return new LoginPresenter(
                authenticator,
                usersRepository,
                tokenManager,
                localData,
                hostSelectionInterceptor,
                localeManager,
                errorHandler,
                loginValidator);
    }
}
