/*
 * Injector that supplies a BaseFragment with its presenter. injectMembers takes a presenter from
 * the provider on every call and routes it through setPresenter, which attaches the fragment as
 * the view. The static injectSetPresenter is also called by BaseTabFragment_MembersInjector.
 */
package com.sybetra.gpay.base;

import com.sybetra.core.base.MvpContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<V extends MvpContract.View, P extends MvpContract.Presenter<V>>
        implements MembersInjector<BaseFragment<V, P>> {
    private final Provider<P> presenterProvider;

    public BaseFragment_MembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <V extends MvpContract.View, P extends MvpContract.Presenter<V>>
    MembersInjector<BaseFragment<V, P>> create(Provider<P> presenterProvider) {
        return new BaseFragment_MembersInjector<V, P>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseFragment<V, P> instance) {
        injectSetPresenter(instance, presenterProvider.get());
    }

    public static <V extends MvpContract.View, P extends MvpContract.Presenter<V>> void
    injectSetPresenter(BaseFragment<V, P> instance, P presenter) {
        instance.setPresenter(presenter);
    }
}
