/*
 * Builds MainRegularPresenter from eight providers. Seven are passed to the constructor. The
 * eighth, ConduitModeLifeCycleHelper, is written afterwards through
 * MainRegularPresenter_MembersInjector, so it is not yet set while the constructor runs. get
 * delegates to provideInstance, which asks every provider again on each call and returns a new
 * presenter. create only stores the providers, and newMainRegularPresenter builds from ready
 * dependencies without setting the helper.
 */
package com.sybetra.gpay.ui.regularUser.main;

import com.sybetra.gpay.data.appinfo.UpdateUserAppInfoApi;
import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.data.domestics.DomesticsApi;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.data.telemetry.TelemetryRepository;
import com.sybetra.gpay.ui.utils.ConduitModeLifeCycleHelper;
import com.sybetra.gpay.ui.utils.networkmanager.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRegularPresenter_Factory implements Factory<MainRegularPresenter> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<UpdateUserAppInfoApi> updateUserAppInfoApiProvider;

  private final Provider<TelemetryRepository> telemetryRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<TokenManager> mSessionManagerProvider;

  private final Provider<DomesticsApi> domesticsApiProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * The only provider not passed to the constructor. provideInstance uses it once the instance
   * exists.
   */
  private final Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider;

  public MainRegularPresenter_Factory(
      Provider<NetworkManager> networkManagerProvider,
      Provider<UpdateUserAppInfoApi> updateUserAppInfoApiProvider,
      Provider<TelemetryRepository> telemetryRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<TokenManager> mSessionManagerProvider,
      Provider<DomesticsApi> domesticsApiProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.updateUserAppInfoApiProvider = updateUserAppInfoApiProvider;
    this.telemetryRepositoryProvider = telemetryRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.domesticsApiProvider = domesticsApiProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.conduitModeLifeCycleHelperProvider = conduitModeLifeCycleHelperProvider;
  }

  @Override
  public MainRegularPresenter get() {
    // Every call goes through provideInstance, so each get yields a separate presenter.
    return provideInstance(
        networkManagerProvider,
        updateUserAppInfoApiProvider,
        telemetryRepositoryProvider,
        deviceRepositoryProvider,
        mSessionManagerProvider,
        domesticsApiProvider,
        authenticatorProvider,
        conduitModeLifeCycleHelperProvider);
  }

  public static MainRegularPresenter provideInstance(
      Provider<NetworkManager> networkManagerProvider,
      Provider<UpdateUserAppInfoApi> updateUserAppInfoApiProvider,
      Provider<TelemetryRepository> telemetryRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<TokenManager> mSessionManagerProvider,
      Provider<DomesticsApi> domesticsApiProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider) {
    // Arguments follow the constructor's parameter order: network manager, app-info API,
    // telemetry, device repository, TokenManager, domestics API, authenticator.
    MainRegularPresenter instance =
        new MainRegularPresenter(
            networkManagerProvider.get(),
            updateUserAppInfoApiProvider.get(),
            telemetryRepositoryProvider.get(),
            deviceRepositoryProvider.get(),
            mSessionManagerProvider.get(),
            domesticsApiProvider.get(),
            authenticatorProvider.get());
    // Runs after construction, so the helper is available only to code that runs once
    // provideInstance has returned, not to the constructor.
    MainRegularPresenter_MembersInjector.injectConduitModeLifeCycleHelper(
        instance, conduitModeLifeCycleHelperProvider.get());
    // Returned only after the field injection above, so callers of get never see an instance
    // without its helper.
    return instance;
  }

  /**
   * Keeps the providers unresolved. No dependency is created until get is called.
   */
  public static MainRegularPresenter_Factory create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<UpdateUserAppInfoApi> updateUserAppInfoApiProvider,
      Provider<TelemetryRepository> telemetryRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<TokenManager> mSessionManagerProvider,
      Provider<DomesticsApi> domesticsApiProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<ConduitModeLifeCycleHelper> conduitModeLifeCycleHelperProvider) {
    return new MainRegularPresenter_Factory(
        networkManagerProvider,
        updateUserAppInfoApiProvider,
        telemetryRepositoryProvider,
        deviceRepositoryProvider,
        mSessionManagerProvider,
        domesticsApiProvider,
        authenticatorProvider,
        conduitModeLifeCycleHelperProvider);
  }

  /**
   * Sets only the seven constructor dependencies. conduitModeLifeCycleHelper is not set here, so a
   * caller using this method must inject it separately, for example with
   * MainRegularPresenter_MembersInjector.injectConduitModeLifeCycleHelper.
   */
  public static MainRegularPresenter newMainRegularPresenter(
      NetworkManager networkManager,
      UpdateUserAppInfoApi updateUserAppInfoApi,
      TelemetryRepository telemetryRepository,
      DeviceRepository deviceRepository,
      TokenManager mSessionManager,
      DomesticsApi domesticsApi,
      Authenticator authenticator) {
    return new MainRegularPresenter(
        networkManager,
        updateUserAppInfoApi,
        telemetryRepository,
        deviceRepository,
        mSessionManager,
        domesticsApi,
        authenticator);
  }
}
