/*
 * Fills SignupActivity's injected members. injectMembers takes a value from each provider at
 * injection time, sets the presenter through BaseActivity_MembersInjector, and writes localData
 * straight into the activity's field.
 */
package com.sybetra.gpay.ui.entry.signup;

import com.sybetra.gpay.base.BaseActivity_MembersInjector;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {
    private final Provider<SignupContract.SignupPresenterContract> presenterProvider;
    private final Provider<LocalData> localDataProvider;

    public SignupActivity_MembersInjector(
            Provider<SignupContract.SignupPresenterContract> presenterProvider,
            Provider<LocalData> localDataProvider) {
        this.presenterProvider = presenterProvider;
        this.localDataProvider = localDataProvider;
    }

    public static MembersInjector<SignupActivity> create(
            Provider<SignupContract.SignupPresenterContract> presenterProvider,
            Provider<LocalData> localDataProvider) {
        return new SignupActivity_MembersInjector(presenterProvider, localDataProvider);
    }

    @Override
    public void injectMembers(SignupActivity instance) {
        // get() is called on each provider per injection, so the instance each returns depends on
        // that provider's scope.
        BaseActivity_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
        injectLocalData(instance, localDataProvider.get());
    }

    public static void injectLocalData(SignupActivity instance, LocalData localData) {
        // The direct write works because localData is package-private in SignupActivity, which is
        // in this same package.
        instance.localData = localData;
    }
}
