/*
 * Fills RoomMachinesDialog's two @Inject fields from Dagger providers, through the MembersInjector
 * that the fragment component's inject call relies on. It sits in the same package because it
 * writes the dialog's package-private fields directly.
 */
package com.sybetra.gpay.ui.regularUser.machines.requestservice;

import com.sybetra.gpay.base.ErrorHandler;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoomMachinesDialog_MembersInjector implements MembersInjector<RoomMachinesDialog> {
  private final Provider<MachinesDetailPresenter> machinesDetailPresenterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public RoomMachinesDialog_MembersInjector(
      Provider<MachinesDetailPresenter> machinesDetailPresenterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.machinesDetailPresenterProvider = machinesDetailPresenterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<RoomMachinesDialog> create(
      Provider<MachinesDetailPresenter> machinesDetailPresenterProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new RoomMachinesDialog_MembersInjector(machinesDetailPresenterProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(RoomMachinesDialog instance) {
    // Asks each provider for a value at injection time, presenter first and error handler second,
    // so whatever scope the providers apply decides whether instances are shared.
    injectMachinesDetailPresenter(instance, machinesDetailPresenterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Static setters let each field be assigned on its own, without building an injector.
   */
  public static void injectMachinesDetailPresenter(RoomMachinesDialog instance,
      MachinesDetailPresenter machinesDetailPresenter) {
    instance.machinesDetailPresenter = machinesDetailPresenter;
  }

  public static void injectErrorHandler(RoomMachinesDialog instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
