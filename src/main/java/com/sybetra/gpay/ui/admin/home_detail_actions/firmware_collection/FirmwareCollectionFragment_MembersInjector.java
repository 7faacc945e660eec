/*
 * Injects the firmware/collection fragment's dependencies through Dagger. It keeps four providers
 * and, on each injectMembers call, takes one value from each. Those values go in base-to-subclass
 * order: first the presenter through the base fragment's injector, then local data through the
 * device fragment's injector, and last the fragment's own adminRepository and router fields.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection;

import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.data.admin.AdminRepository;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.BaseDeviceFragment_MembersInjector;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmwareCollectionFragment_MembersInjector implements MembersInjector<FirmwareCollectionFragment> {
  private final Provider<FirmwareCollectionContract.Presenter> presenterProvider;

  private final Provider<LocalData> localDataProvider;

  private final Provider<AdminRepository> adminRepositoryProvider;

  private final Provider<Router> routerProvider;

  /**
   * The provider order here must match the argument order used by create.
   */
  public FirmwareCollectionFragment_MembersInjector(
      Provider<FirmwareCollectionContract.Presenter> presenterProvider,
      Provider<LocalData> localDataProvider,
      Provider<AdminRepository> adminRepositoryProvider,
      Provider<Router> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.localDataProvider = localDataProvider;
    this.adminRepositoryProvider = adminRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<FirmwareCollectionFragment> create(
      Provider<FirmwareCollectionContract.Presenter> presenterProvider,
      Provider<LocalData> localDataProvider,
      Provider<AdminRepository> adminRepositoryProvider,
      Provider<Router> routerProvider) {
    return new FirmwareCollectionFragment_MembersInjector(
        presenterProvider, localDataProvider, adminRepositoryProvider, routerProvider);
  }

  @Override
  public void injectMembers(FirmwareCollectionFragment instance) {
    // Each get() call asks the provider again, so what each call returns depends on that
    // provider's scope.
    BaseFragment_MembersInjector.injectSetPresenter(instance, presenterProvider.get());
    BaseDeviceFragment_MembersInjector.injectLocalData(instance, localDataProvider.get());
    injectAdminRepository(instance, adminRepositoryProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  /**
   * These helpers assign the fields directly, so the fragment's adminRepository and router fields
   * cannot be private.
   */
  public static void injectAdminRepository(FirmwareCollectionFragment instance,
      AdminRepository adminRepository) {
    instance.adminRepository = adminRepository;
  }

  public static void injectRouter(FirmwareCollectionFragment instance, Router router) {
    instance.router = router;
  }
}
