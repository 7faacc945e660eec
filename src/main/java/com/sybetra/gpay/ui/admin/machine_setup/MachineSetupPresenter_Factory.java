/*
 * Builds MachineSetupPresenter objects, which need no dependencies. create always returns the one
 * shared factory, while get, provideInstance and newMachineSetupPresenter each construct a new
 * presenter.
 */
package com.sybetra.gpay.ui.admin.machine_setup;

import dagger.internal.Factory;

public final class MachineSetupPresenter_Factory implements Factory<MachineSetupPresenter> {
  private static final MachineSetupPresenter_Factory INSTANCE = new MachineSetupPresenter_Factory();

  @Override
  public MachineSetupPresenter get() {
    return provideInstance();
  }

  public static MachineSetupPresenter provideInstance() {
    return new MachineSetupPresenter();
  }

  public static MachineSetupPresenter_Factory create() {
    return INSTANCE;
  }

  public static MachineSetupPresenter newMachineSetupPresenter() {
    return new MachineSetupPresenter();
  }
}
