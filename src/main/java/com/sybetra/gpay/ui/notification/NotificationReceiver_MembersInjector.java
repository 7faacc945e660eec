/*
 * A Dagger members injector for NotificationReceiver. It keeps one provider for each field and, in
 * injectMembers, takes a value from each provider and writes it straight into the receiver. The
 * static create method builds one from the three providers. Each static inject method sets a
 * single field without needing an instance.
 */
package com.sybetra.gpay.ui.notification;

import android.content.SharedPreferences;

import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the receiver's alarm starter, settings and preferences fields, which must not be private.
 */
public final class NotificationReceiver_MembersInjector implements MembersInjector<NotificationReceiver> {
  /**
   * Each provider is read once per injectMembers call, so what a receiver gets depends on the
   * provider's own scoping.
   */
  private final Provider<NotificationStarter> notificationStarterProvider;
  private final Provider<LocalData> localDataProvider;
  private final Provider<SharedPreferences> prefsProvider;

  public NotificationReceiver_MembersInjector(Provider<NotificationStarter> notificationStarterProvider,
      Provider<LocalData> localDataProvider, Provider<SharedPreferences> prefsProvider) {
    this.notificationStarterProvider = notificationStarterProvider;
    this.localDataProvider = localDataProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<NotificationReceiver> create(
      Provider<NotificationStarter> notificationStarterProvider,
      Provider<LocalData> localDataProvider, Provider<SharedPreferences> prefsProvider) {
    return new NotificationReceiver_MembersInjector(notificationStarterProvider, localDataProvider, prefsProvider);
  }

  @Override
  public void injectMembers(NotificationReceiver instance) {
    // Sets the starter first, then local data, then preferences; each get() happens here, at
    // injection time, not when the field is first used.
    injectNotificationStarter(instance, notificationStarterProvider.get());
    injectLocalData(instance, localDataProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Assigns the field directly, which needs the field to be visible from this package.
   */
  public static void injectNotificationStarter(NotificationReceiver instance,
      NotificationStarter notificationStarter) {
    instance.notificationStarter = notificationStarter;
  }

  public static void injectLocalData(NotificationReceiver instance, LocalData localData) {
    instance.localData = localData;
  }

  public static void injectPrefs(NotificationReceiver instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }
}
