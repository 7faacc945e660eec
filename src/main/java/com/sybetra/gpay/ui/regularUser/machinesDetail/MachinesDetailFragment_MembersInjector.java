/*
 * Fills the injected fields of MachinesDetailFragment from a set of Providers, one per dependency.
 * create and the constructor only store the providers, and injectMembers calls get() on each one
 * and hands the result to a static setter that assigns the field directly. The setters can reach
 * the fragment's fields because those fields are package-private and both classes share a package.
 * The presenter is set through BaseFragment_MembersInjector, and the fields must be filled before
 * onCreateView reads them.
 */
package com.sybetra.gpay.ui.regularUser.machinesDetail;

import android.content.SharedPreferences;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.utils.ConduitModeLifeCycleHelper;
import com.sybetra.gpay.ui.utils.TextUtils;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MachinesDetailFragment_MembersInjector implements MembersInjector<MachinesDetailFragment> {
  private final Provider<MachinesDetailContract.MachinesPresenter> presenterProvider;

  /**
   * One provider feeds both bus and mBus, with a separate get() for each; whether the two fields
   * end up as the same Bus depends on how that binding is scoped.
   */
  private final Provider<Bus> busAndMBusProvider;

  private final Provider<TokenManager> mSessionManagerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<LocalData> localDataProvider;

  public MachinesDetailFragment_MembersInjector(
      Provider<MachinesDetailContract.MachinesPresenter> presenterProvider,
      Provider<Bus> busAndMBusProvider,
      Provider<TokenManager> mSessionManagerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<LocalData> localDataProvider) {
    this.presenterProvider = presenterProvider;
    this.busAndMBusProvider = busAndMBusProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.prefsProvider = prefsProvider;
    this.conduitModeLifeCycleHelperProvider = conduitModeLifeCycleHelperProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.localDataProvider = localDataProvider;
  }

  public static MembersInjector<MachinesDetailFragment> create(
      Provider<MachinesDetailContract.MachinesPresenter> presenterProvider,
      Provider<Bus> busAndMBusProvider,
      Provider<TokenManager> mSessionManagerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<LocalData> localDataProvider) {
    return new MachinesDetailFragment_MembersInjector(presenterProvider, busAndMBusProvider, mSessionManagerProvider, prefsProvider, conduitModeLifeCycleHelperProvider, textUtilsProvider, localDataProvider);
  }

  @Override
  public void injectMembers(MachinesDetailFragment instance) {
    // The presenter goes in first through the base class's setter; the calls after it each take a
    // fresh get() from their own provider.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectBus(instance, busAndMBusProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    // A second get() on the shared Bus provider, distinct from the one that filled bus.
    injectMBus(instance, busAndMBusProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectConduitModeLifeCycleHelper(instance, conduitModeLifeCycleHelperProvider.get());
    injectTextUtils(instance, textUtilsProvider.get());
    injectLocalData(instance, localDataProvider.get());
  }

  /**
   * Each setter assigns the field as it is given, without checks, so a null from a provider would
   * be stored as null.
   */
  public static void injectBus(MachinesDetailFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectMSessionManager(MachinesDetailFragment instance,
      TokenManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMBus(MachinesDetailFragment instance, Bus mBus) {
    instance.mBus = mBus;
  }

  public static void injectPrefs(MachinesDetailFragment instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectConduitModeLifeCycleHelper(MachinesDetailFragment instance,
      ConduitModeLifeCycleHelper conduitModeLifeCycleHelper) {
    instance.conduitModeLifeCycleHelper = conduitModeLifeCycleHelper;
  }

  public static void injectTextUtils(MachinesDetailFragment instance, TextUtils textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectLocalData(MachinesDetailFragment instance, LocalData localData) {
    instance.localData = localData;
  }
}
