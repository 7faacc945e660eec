/*
 * Assigns LoginPresenter's three HostStrategy fields after construction. injectMembers sets all
 * three at once with its stored providers, while LoginPresenter_Factory calls the static setters
 * one at a time. The setters write the fields directly, so those fields must be reachable from
 * this package.
 */
package com.sybetra.gpay.ui.entry.login;

import com.sybetra.gpay.base.utils.host.HostStrategy;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {

    private final Provider<HostStrategy> productionHostStrategyProvider;

    private final Provider<HostStrategy> testHostStrategyProvider;

    private final Provider<HostStrategy> debugHostStrategyProvider;

    public LoginPresenter_MembersInjector(
            Provider<HostStrategy> productionHostStrategyProvider,
            Provider<HostStrategy> testHostStrategyProvider,
            Provider<HostStrategy> debugHostStrategyProvider) {
        this.productionHostStrategyProvider = productionHostStrategyProvider;
        this.testHostStrategyProvider = testHostStrategyProvider;
        this.debugHostStrategyProvider = debugHostStrategyProvider;
    }

    /**
     * Returns the injector typed as MembersInjector so callers depend only on injectMembers, not
     * on this class.
     */
    public static MembersInjector<LoginPresenter> create(
            Provider<HostStrategy> productionHostStrategyProvider,
            Provider<HostStrategy> testHostStrategyProvider,
            Provider<HostStrategy> debugHostStrategyProvider) {
        return new LoginPresenter_MembersInjector(
                productionHostStrategyProvider,
                testHostStrategyProvider,
                debugHostStrategyProvider);
    }

    /**
     * Resolves one value per provider on every call; calling it twice on the same presenter
     * overwrites all three fields with whatever the providers return the second time.
     */
    @Override
    public void injectMembers(LoginPresenter instance) {
        injectProductionHostStrategy(instance, productionHostStrategyProvider.get());
        injectTestHostStrategy(instance, testHostStrategyProvider.get());
        injectDebugHostStrategy(instance, debugHostStrategyProvider.get());
    }

    /**
     * Static so the factory can inject a value it already resolved without creating an injector
     * object.
     */
    public static void injectProductionHostStrategy(
            LoginPresenter instance, HostStrategy productionHostStrategy) {
        instance.productionHostStrategy = productionHostStrategy;
    }

    public static void injectTestHostStrategy(
            LoginPresenter instance, HostStrategy testHostStrategy) {
        instance.testHostStrategy = testHostStrategy;
    }

    public static void injectDebugHostStrategy(
            LoginPresenter instance, HostStrategy debugHostStrategy) {
        instance.debugHostStrategy = debugHostStrategy;
    }
}
