/*
 * Fills a StatusFragment's injected members from five providers. injectMembers sets the presenter
 * first, through the base fragment's injector, and then sets the session manager, bus,
 * conduit-mode helper and local data, calling get() on each provider for every injection. The
 * static inject methods assign the fields directly, so those fields must stay non-private and
 * visible within this package. create is a static route to the constructor with the same five
 * providers in the same order.
 */
package com.sybetra.gpay.ui.regularUser.status;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.utils.ConduitModeLifeCycleHelper;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatusFragment_MembersInjector implements MembersInjector<StatusFragment> {
    private final Provider<StatusContract.StatusPresenter> presenterProvider;

    private final Provider<TokenManager> mSessionManagerProvider;

    private final Provider<Bus> mBusProvider;

    private final Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider;

    private final Provider<LocalData> localDataProvider;

    public StatusFragment_MembersInjector(
            Provider<StatusContract.StatusPresenter> presenterProvider,
            Provider<TokenManager> mSessionManagerProvider,
            Provider<Bus> mBusProvider,
            Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider,
            Provider<LocalData> localDataProvider) {

        this.presenterProvider = presenterProvider;
        this.mSessionManagerProvider = mSessionManagerProvider;
        this.mBusProvider = mBusProvider;
        this.conduitModeLifeCycleHelperProvider = conduitModeLifeCycleHelperProvider;
        this.localDataProvider = localDataProvider;
    }

    public static MembersInjector<StatusFragment> create(
            Provider<StatusContract.StatusPresenter> presenterProvider,
            Provider<TokenManager> mSessionManagerProvider,
            Provider<Bus> mBusProvider,
            Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider,
            Provider<LocalData> localDataProvider) {
        return new StatusFragment_MembersInjector(
                presenterProvider,
                mSessionManagerProvider,
                mBusProvider,
                conduitModeLifeCycleHelperProvider,
                localDataProvider);
    }

    /**
     * Each call pulls values from the providers again, so whether two fragments share a presenter,
     * bus or helper depends on how those providers are scoped.
     */
    @Override
    public void injectMembers(StatusFragment instance) {
        // The presenter field belongs to BaseFragment, so it is set through that class's injector;
        // the remaining four fields are set by the methods below.
        BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
        injectMSessionManager(instance, mSessionManagerProvider.get());
        injectMBus(instance, mBusProvider.get());
        injectConduitModeLifeCycleHelper(instance, conduitModeLifeCycleHelperProvider.get());
        injectLocalData(instance, localDataProvider.get());
    }

    /**
     * Static, so a single field can be set without building an injector; the three methods below
     * follow the same pattern.
     */
    public static void injectMSessionManager(StatusFragment instance, TokenManager mSessionManager) {
        instance.mSessionManager = mSessionManager;
    }

    public static void injectMBus(StatusFragment instance, Bus mBus) {
        instance.mBus = mBus;
    }

    public static void injectConduitModeLifeCycleHelper(
            StatusFragment instance, ConduitModeLifeCycleHelper conduitModeLifeCycleHelper) {
        instance.conduitModeLifeCycleHelper = conduitModeLifeCycleHelper;
    }

    public static void injectLocalData(StatusFragment instance, LocalData localData) {
        instance.localData = localData;
    }
}
