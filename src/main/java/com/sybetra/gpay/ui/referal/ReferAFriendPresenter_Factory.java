/*
 * Builds ReferAFriendPresenter instances for injection. get and provideInstance take a UsersApi
 * from the provider and construct a new presenter on every call. newReferAFriendPresenter does the
 * same from a UsersApi the caller already has, and create only wraps the provider.
 */
package com.sybetra.gpay.ui.referal;

import com.sybetra.gpay.data.account.UsersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferAFriendPresenter_Factory implements Factory<ReferAFriendPresenter> {
  private final Provider<UsersApi> usersApiProvider;

  public ReferAFriendPresenter_Factory(Provider<UsersApi> usersApiProvider) {
    this.usersApiProvider = usersApiProvider;
  }

  @Override
  public ReferAFriendPresenter get() {
    return provideInstance(usersApiProvider);
  }

  public static ReferAFriendPresenter provideInstance(Provider<UsersApi> usersApiProvider) {
    return new ReferAFriendPresenter(usersApiProvider.get());
  }

  public static ReferAFriendPresenter_Factory create(Provider<UsersApi> usersApiProvider) {
    return new ReferAFriendPresenter_Factory(usersApiProvider);
  }

  public static ReferAFriendPresenter newReferAFriendPresenter(UsersApi usersApi) {
    return new ReferAFriendPresenter(usersApi);
  }
}
