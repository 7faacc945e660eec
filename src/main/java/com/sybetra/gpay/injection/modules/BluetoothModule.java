/*
 * Injection sites that ask for BluetoothInteractor receive DefaultBluetoothInteractor, which
 * Dagger must be able to build itself.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.interactor.BluetoothInteractor;
import com.sybetra.gpay.interactor.DefaultBluetoothInteractor;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BluetoothModule {

    @Binds
    abstract BluetoothInteractor bluetoothInteractor(DefaultBluetoothInteractor interactor);
}
