/*
 * Supplies BluetoothAdapter by calling ApplicationModule.bluetoothAdapter on each get(). No
 * providers are needed, since the module reaches BluetoothManager itself.
 */
package com.sybetra.gpay.injection.modules;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_BluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final ApplicationModule module;

  public ApplicationModule_BluetoothAdapterFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BluetoothAdapter get() {
    return provideInstance(module);
  }

  public static BluetoothAdapter provideInstance(ApplicationModule module) {
    return proxyBluetoothAdapter(module);
  }

  public static ApplicationModule_BluetoothAdapterFactory create(ApplicationModule module) {
    return new ApplicationModule_BluetoothAdapterFactory(module);
  }

  /**
   * When the module yields a null adapter, this throws a NullPointerException with the message
   * below instead of injecting null.
   */
  public static BluetoothAdapter proxyBluetoothAdapter(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.bluetoothAdapter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
