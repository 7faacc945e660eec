/*
 * Injector that supplies a BaseActivity with its presenter. injectMembers takes one presenter from
 * the provider and passes it to setPresenter, which also attaches the view. Each injectMembers
 * call asks the provider again, so whether presenters are shared depends on the provider.
 */
package com.sybetra.gpay.base;

import com.sybetra.core.base.MvpContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<V extends MvpContract.View, P extends MvpContract.Presenter<V>>
        implements MembersInjector<BaseActivity<V, P>> {
    private final Provider<P> presenterProvider;

    public BaseActivity_MembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <V extends MvpContract.View, P extends MvpContract.Presenter<V>>
    MembersInjector<BaseActivity<V, P>> create(Provider<P> presenterProvider) {
        return new BaseActivity_MembersInjector<V, P>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseActivity<V, P> instance) {
        injectSetPresenter(instance, presenterProvider.get());
    }

    public static <V extends MvpContract.View, P extends MvpContract.Presenter<V>> void
    injectSetPresenter(BaseActivity<V, P> instance, P presenter) {
        instance.setPresenter(presenter);
    }
}
