/*
 * Dagger members injector for ResourcesManageHelper. injectMembers takes an Application from the
 * provider on each call and passes it to the static setter, which assigns the package-visible
 * application field. The setter can also be called directly with an Application the caller already
 * holds.
 */
package com.sybetra.gpay.ui.utils;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourcesManageHelper_MembersInjector implements MembersInjector<ResourcesManageHelper> {
  private final Provider<Application> applicationProvider;

  public ResourcesManageHelper_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ResourcesManageHelper> create(Provider<Application> applicationProvider) {
    return new ResourcesManageHelper_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(ResourcesManageHelper instance) {
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectApplication(ResourcesManageHelper instance, Application application) {
    instance.application = application;
  }
}
