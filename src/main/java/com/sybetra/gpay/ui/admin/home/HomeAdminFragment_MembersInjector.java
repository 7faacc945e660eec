/*
 * Dagger members injector for HomeAdminFragment. It keeps a provider for the presenter and one for
 * the Router, and injectMembers takes one value from each. The presenter goes through the base
 * fragment injector's setter, and the router is written straight into the fragment's
 * package-private field, which therefore can't be private.
 */
package com.sybetra.gpay.ui.admin.home;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.navigation.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"rawtypes"})
public final class HomeAdminFragment_MembersInjector
        implements MembersInjector<HomeAdminFragment> {
    private final Provider<HomeAdminContract.HomeAdminPresenter<HomeAdminContract.HomeAdminView>> presenterProvider;
    private final Provider<Router> routerProvider;

    public HomeAdminFragment_MembersInjector(
            Provider<HomeAdminContract.HomeAdminPresenter<HomeAdminContract.HomeAdminView>> presenterProvider,
            Provider<Router> routerProvider) {
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<HomeAdminFragment> create(
            Provider<HomeAdminContract.HomeAdminPresenter<HomeAdminContract.HomeAdminView>> presenterProvider,
            Provider<Router> routerProvider) {
        return new HomeAdminFragment_MembersInjector(presenterProvider, routerProvider);
    }

    @Override
    public void injectMembers(HomeAdminFragment instance) {
        // The presenter is set before the router, and each injection asks the providers again.
        BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
        injectRouter(instance, routerProvider.get());
    }

    // Static, so the component can set the router without building an injector instance.
    public static void injectRouter(HomeAdminFragment instance, Router router) {
        instance.router = router;
    }
}
