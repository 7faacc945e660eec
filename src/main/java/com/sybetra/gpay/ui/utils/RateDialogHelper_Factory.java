/*
 * Supplies RateDialogHelper instances for Dagger: get() asks the stored LocalData provider for a
 * value on each call and passes it to the constructor. The static create and newRateDialogHelper
 * methods build the factory, or the helper itself, without a provider.
 */
package com.sybetra.gpay.ui.utils;

import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RateDialogHelper_Factory implements Factory<RateDialogHelper> {
  private final Provider<LocalData> localDataProvider;

  public RateDialogHelper_Factory(Provider<LocalData> localDataProvider) {
    this.localDataProvider = localDataProvider;
  }

  @Override
  public RateDialogHelper get() {
    return provideInstance(localDataProvider);
  }

  public static RateDialogHelper provideInstance(Provider<LocalData> localDataProvider) {
    // A new helper is built on every call, so whether the LocalData is shared depends on how the
    // provider is bound.
    return new RateDialogHelper(localDataProvider.get());
  }

  public static RateDialogHelper_Factory create(Provider<LocalData> localDataProvider) {
    return new RateDialogHelper_Factory(localDataProvider);
  }

  public static RateDialogHelper newRateDialogHelper(LocalData localData) {
    return new RateDialogHelper(localData);
  }
}
