/*
 * Builds RoomSetupPresenter instances for dependency injection, passing in the AdminApi from its
 * provider.
 */
package com.sybetra.gpay.ui.admin.room_setup;

import com.sybetra.gpay.data.admin.AdminApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomSetupPresenter_Factory implements Factory<RoomSetupPresenter> {
  private final Provider<AdminApi> adminApiProvider;

  public RoomSetupPresenter_Factory(Provider<AdminApi> adminApiProvider) {
    this.adminApiProvider = adminApiProvider;
  }

  @Override
  public RoomSetupPresenter get() {
    // Each get constructs a new presenter; this factory keeps no instance between calls.
    return provideInstance(adminApiProvider);
  }

  public static RoomSetupPresenter provideInstance(Provider<AdminApi> adminApiProvider) {
    return new RoomSetupPresenter(adminApiProvider.get());
  }

  public static RoomSetupPresenter_Factory create(Provider<AdminApi> adminApiProvider) {
    return new RoomSetupPresenter_Factory(adminApiProvider);
  }

  /**
   * Takes an AdminApi directly, for callers that already hold one rather than a provider.
   */
  public static RoomSetupPresenter newRoomSetupPresenter(AdminApi adminApi) {
    return new RoomSetupPresenter(adminApi);
  }
}
