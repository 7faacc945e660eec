/*
 * Supplies NotificationStarter by calling ApplicationModule.notificationStarter. That method
 * builds one from the application and its AlarmManager service each time get() runs.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.ui.notification.NotificationStarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_NotificationStarterFactory
    implements Factory<NotificationStarter> {
  private final ApplicationModule module;

  public ApplicationModule_NotificationStarterFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NotificationStarter get() {
    return provideInstance(module);
  }

  public static NotificationStarter provideInstance(ApplicationModule module) {
    return proxyNotificationStarter(module);
  }

  public static ApplicationModule_NotificationStarterFactory create(ApplicationModule module) {
    return new ApplicationModule_NotificationStarterFactory(module);
  }

  /**
   * Turns a null result into a NullPointerException with the message below, so injection never
   * sees null.
   */
  public static NotificationStarter proxyNotificationStarter(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.notificationStarter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
