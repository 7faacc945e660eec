/*
 * Dagger factory for MachineSetupCompletePresenter, which needs no dependencies. create returns
 * one shared factory, while get, provideInstance and newMachineSetupCompletePresenter each
 * construct a new presenter.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_complete;

import dagger.internal.Factory;

public final class MachineSetupCompletePresenter_Factory implements Factory<MachineSetupCompletePresenter> {
  /**
   * The factory holds no state, so this single instance serves every caller of create.
   */
  private static final MachineSetupCompletePresenter_Factory INSTANCE = new MachineSetupCompletePresenter_Factory();

  @Override
  public MachineSetupCompletePresenter get() {
    return provideInstance();
  }

  public static MachineSetupCompletePresenter provideInstance() {
    return new MachineSetupCompletePresenter();
  }

  public static MachineSetupCompletePresenter_Factory create() {
    return INSTANCE;
  }

  public static MachineSetupCompletePresenter newMachineSetupCompletePresenter() {
    return new MachineSetupCompletePresenter();
  }
}
