/*
 * Dagger members injector for HomeDetailActionsActivity. injectMembers takes one presenter from
 * the provider and passes it to the base activity injector's setter, which is the only member set
 * for this activity.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions;

import com.sybetra.gpay.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"rawtypes"})
public final class HomeDetailActionsActivity_MembersInjector
        implements MembersInjector<HomeDetailActionsActivity> {
    private final Provider<HomeDetailActionsContract.Presenter> presenterProvider;

    public HomeDetailActionsActivity_MembersInjector(
            Provider<HomeDetailActionsContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HomeDetailActionsActivity> create(
            Provider<HomeDetailActionsContract.Presenter> presenterProvider) {
        return new HomeDetailActionsActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HomeDetailActionsActivity instance) {
        // Calls the provider on every injection, so whether the presenter is shared depends on the
        // provider's binding.
        BaseActivity_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    }
}
