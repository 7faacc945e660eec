/*
 * Fills a BaseDeviceFragment's injected members using Dagger. injectMembers takes a presenter and
 * a LocalData from the providers on every call and writes both to the instance; the presenter goes
 * through BaseFragment's injector. The static helpers set the same fields without needing an
 * injector instance.
 */
package com.sybetra.gpay.ui.admin.base_devices_ineraction;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDeviceFragment_MembersInjector<V extends BaseDeviceContract.View, P extends BaseDeviceContract.Presenter<V>> implements MembersInjector<BaseDeviceFragment<V, P>> {
  private final Provider<P> presenterProvider;

  private final Provider<LocalData> localDataProvider;

  public BaseDeviceFragment_MembersInjector(Provider<P> presenterProvider, Provider<LocalData> localDataProvider) {
    this.presenterProvider = presenterProvider;
    this.localDataProvider = localDataProvider;
  }

  public static <V extends BaseDeviceContract.View, P extends BaseDeviceContract.Presenter<V>> MembersInjector<BaseDeviceFragment<V, P>> create(Provider<P> presenterProvider, Provider<LocalData> localDataProvider) {
    return new BaseDeviceFragment_MembersInjector<V, P>(presenterProvider, localDataProvider);
  }

  @Override
  public void injectMembers(BaseDeviceFragment<V, P> instance) {
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    injectLocalData(instance, localDataProvider.get());
  }

  /**
   * Writes the package-private field directly and stores whatever value it gets, null included.
   */
  public static <V extends BaseDeviceContract.View, P extends BaseDeviceContract.Presenter<V>> void injectLocalData(BaseDeviceFragment<V, P> instance, LocalData localData) {
    instance.localData = localData;
  }
}
