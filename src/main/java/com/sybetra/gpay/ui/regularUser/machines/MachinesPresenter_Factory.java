/*
 * Builds MachinesPresenter instances from a TelemetryRepository provider. get() delegates to
 * provideInstance, which asks the provider for a repository and constructs a new presenter on
 * every call. newMachinesPresenter builds one from a repository that is already available.
 */
package com.sybetra.gpay.ui.regularUser.machines;

import com.sybetra.gpay.data.telemetry.TelemetryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachinesPresenter_Factory implements Factory<MachinesPresenter> {
  private final Provider<TelemetryRepository> telemetryRepositoryProvider;

  public MachinesPresenter_Factory(Provider<TelemetryRepository> telemetryRepositoryProvider) {
    this.telemetryRepositoryProvider = telemetryRepositoryProvider;
  }

  @Override
  public MachinesPresenter get() {
    // No instance is cached here, so each get() returns a new presenter.
    return provideInstance(telemetryRepositoryProvider);
  }

  public static MachinesPresenter provideInstance(
      Provider<TelemetryRepository> telemetryRepositoryProvider) {
    return new MachinesPresenter(telemetryRepositoryProvider.get());
  }

  public static MachinesPresenter_Factory create(
      Provider<TelemetryRepository> telemetryRepositoryProvider) {
    return new MachinesPresenter_Factory(telemetryRepositoryProvider);
  }

  public static MachinesPresenter newMachinesPresenter(TelemetryRepository telemetryRepository) {
    return new MachinesPresenter(telemetryRepository);
  }
}
