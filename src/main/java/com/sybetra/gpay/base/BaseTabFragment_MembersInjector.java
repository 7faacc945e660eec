/*
 * Injects a BaseTabFragment by reusing BaseFragment_MembersInjector.injectSetPresenter, which
 * compiles only because BaseTabFragment is a BaseFragment. Its presenter therefore attaches
 * through the same setPresenter path, with a fresh provider lookup on each injectMembers call.
 */
package com.sybetra.gpay.base;

import com.sybetra.core.base.MvpContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTabFragment_MembersInjector<V extends MvpContract.View, P extends MvpContract.Presenter<V>>
        implements MembersInjector<BaseTabFragment<V, P>> {
    private final Provider<P> presenterProvider;

    public BaseTabFragment_MembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <V extends MvpContract.View, P extends MvpContract.Presenter<V>>
    MembersInjector<BaseTabFragment<V, P>> create(Provider<P> presenterProvider) {
        return new BaseTabFragment_MembersInjector<V, P>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseTabFragment<V, P> instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    }
}
