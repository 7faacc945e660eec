/*
 * Sets the one field-injected member of MainRegularPresenter, its ConduitModeLifeCycleHelper, on
 * an already built instance. MainRegularPresenter_Factory calls the static setter right after
 * constructing the presenter.
 */
package com.sybetra.gpay.ui.regularUser.main;

import com.sybetra.gpay.ui.utils.ConduitModeLifeCycleHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainRegularPresenter_MembersInjector
        implements MembersInjector<MainRegularPresenter> {
    private final Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider;

    public MainRegularPresenter_MembersInjector(
            Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider) {
        this.conduitModeLifeCycleHelperProvider = conduitModeLifeCycleHelperProvider;
    }

    public static MembersInjector<MainRegularPresenter> create(
            Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider) {
        return new MainRegularPresenter_MembersInjector(conduitModeLifeCycleHelperProvider);
    }

    @Override
    public void injectMembers(MainRegularPresenter instance) {
        // Asks the provider on every call, so injecting again assigns whatever the provider
        // returns at that time.
        injectConduitModeLifeCycleHelper(instance, conduitModeLifeCycleHelperProvider.get());
    }

    /**
     * A direct field write, so conduitModeLifeCycleHelper must stay visible from this package.
     */
    public static void injectConduitModeLifeCycleHelper(
            MainRegularPresenter instance,
            ConduitModeLifeCycleHelper conduitModeLifeCycleHelper) {
        instance.conduitModeLifeCycleHelper = conduitModeLifeCycleHelper;
    }
}
