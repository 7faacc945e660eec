/*
 * Supplies BluetoothManager by calling ApplicationModule.bluetoothManager, which looks up the
 * system service, on each get().
 */
package com.sybetra.gpay.injection.modules;

import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_BluetoothManagerFactory implements Factory<BluetoothManager> {
  private final ApplicationModule module;

  public ApplicationModule_BluetoothManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BluetoothManager get() {
    return provideInstance(module);
  }

  public static BluetoothManager provideInstance(ApplicationModule module) {
    return proxyBluetoothManager(module);
  }

  public static ApplicationModule_BluetoothManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_BluetoothManagerFactory(module);
  }

  /**
   * When the system service lookup returns null, this throws a NullPointerException with the
   * message below instead of injecting null.
   */
  public static BluetoothManager proxyBluetoothManager(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.bluetoothManager(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
