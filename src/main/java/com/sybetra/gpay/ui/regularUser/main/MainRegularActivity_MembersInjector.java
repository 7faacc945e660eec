/*
 * Fills the injectable members of a MainRegularActivity from eight providers. injectMembers asks
 * each provider once and hands the value to a static setter. The presenter goes through
 * BaseActivity_MembersInjector.injectSetPresenter, and the other seven values are written straight
 * to fields of the activity, so those fields must stay visible from this package. The static
 * setters can also be called on their own, without an injector instance.
 */
package com.sybetra.gpay.ui.regularUser.main;

import android.content.SharedPreferences;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.base.BaseActivity_MembersInjector;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.utils.RateDialogHelper;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainRegularActivity_MembersInjector
        implements MembersInjector<MainRegularActivity> {
    /**
     * One provider per injected member. None is resolved until injectMembers runs.
     */
    private final Provider<MainRegularContract.Presenter> presenterProvider;

    private final Provider<Bus> mBusProvider;

    private final Provider<TokenManager> mSessionManagerProvider;

    private final Provider<UsersRepository> usersRepositoryProvider;

    private final Provider<SharedPreferences> prefsProvider;

    private final Provider<LocalData> localDataProvider;

    private final Provider<Router> routerProvider;

    private final Provider<RateDialogHelper> rateDialogHelperProvider;

    /**
     * Only stores the providers; an injector can be built before any dependency exists.
     */
    public MainRegularActivity_MembersInjector(
            Provider<MainRegularContract.Presenter> presenterProvider,
            Provider<Bus> mBusProvider,
            Provider<TokenManager> mSessionManagerProvider,
            Provider<UsersRepository> usersRepositoryProvider,
            Provider<SharedPreferences> prefsProvider,
            Provider<LocalData> localDataProvider,
            Provider<Router> routerProvider,
            Provider<RateDialogHelper> rateDialogHelperProvider) {
        this.presenterProvider = presenterProvider;
        this.mBusProvider = mBusProvider;
        this.mSessionManagerProvider = mSessionManagerProvider;
        this.usersRepositoryProvider = usersRepositoryProvider;
        this.prefsProvider = prefsProvider;
        this.localDataProvider = localDataProvider;
        this.routerProvider = routerProvider;
        this.rateDialogHelperProvider = rateDialogHelperProvider;
    }

    /**
     * Each call returns a new injector over the given providers.
     */
    public static MembersInjector<MainRegularActivity> create(
            Provider<MainRegularContract.Presenter> presenterProvider,
            Provider<Bus> mBusProvider,
            Provider<TokenManager> mSessionManagerProvider,
            Provider<UsersRepository> usersRepositoryProvider,
            Provider<SharedPreferences> prefsProvider,
            Provider<LocalData> localDataProvider,
            Provider<Router> routerProvider,
            Provider<RateDialogHelper> rateDialogHelperProvider) {
        return new MainRegularActivity_MembersInjector(presenterProvider, mBusProvider, mSessionManagerProvider, usersRepositoryProvider, prefsProvider, localDataProvider, routerProvider, rateDialogHelperProvider);
    }

    /**
     * The presenter is set first, then the other members in field order. Every call asks all eight
     * providers again, so a second injection assigns whatever they return at that time.
     */
    @Override
    public void injectMembers(MainRegularActivity instance) {
        BaseActivity_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
        injectMBus(instance, mBusProvider.get());
        injectMSessionManager(instance, mSessionManagerProvider.get());
        injectUsersRepository(instance, usersRepositoryProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectLocalData(instance, localDataProvider.get());
        injectRouter(instance, routerProvider.get());
        injectRateDialogHelper(instance, rateDialogHelperProvider.get());
    }

    /**
     * Plain field write with no null check. The other static inject methods below behave the same
     * way.
     */
    public static void injectMBus(MainRegularActivity instance, Bus mBus) {
        instance.mBus = mBus;
    }

    /**
     * The TokenManager is stored in the field named mSessionManager.
     */
    public static void injectMSessionManager(
            MainRegularActivity instance, TokenManager mSessionManager) {
        instance.mSessionManager = mSessionManager;
    }

    public static void injectUsersRepository(
            MainRegularActivity instance, UsersRepository usersRepository) {
        instance.usersRepository = usersRepository;
    }

    public static void injectPrefs(MainRegularActivity instance, SharedPreferences prefs) {
        instance.prefs = prefs;
    }

    public static void injectLocalData(MainRegularActivity instance, LocalData localData) {
        instance.localData = localData;
    }

    public static void injectRouter(MainRegularActivity instance, Router router) {
        instance.router = router;
    }

    public static void injectRateDialogHelper(
            MainRegularActivity instance, RateDialogHelper rateDialogHelper) {
        instance.rateDialogHelper = rateDialogHelper;
    }
}
