/*
 * Dagger factory for the home admin presenter, typed with HomeAdminView as its view parameter. On
 * each get() it pulls a Context, TokenManager, TextUtils, UsersRepository and Bus from its
 * providers and passes them to the static TypedPresentersModule.provideHomeAdminPresenter, so no
 * module instance is held. The result is null-checked before return, and nothing is cached between
 * calls.
 */
package com.sybetra.gpay.injection.modules;

import android.content.Context;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.admin.home.HomeAdminContract;
import com.sybetra.gpay.ui.utils.TextUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The generic type argument is part of the binding key, so an injection site must request
 * HomeAdminPresenter<HomeAdminView> exactly. A raw or differently parameterized request does not
 * match this factory.
 */
public final class TypedPresentersModule_ProvideHomeAdminPresenterFactory
    implements Factory<HomeAdminContract.HomeAdminPresenter<HomeAdminContract.HomeAdminView>> {
  /**
   * Context is the one dependency this admin factory takes beyond those of the home regular
   * presenter factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<Bus> busProvider;

  public TypedPresentersModule_ProvideHomeAdminPresenterFactory(
      Provider<Context> contextProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<UsersRepository> usersRepositoryProvider, Provider<Bus> busProvider) {
    this.contextProvider = contextProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.busProvider = busProvider;
  }

  @Override
  public HomeAdminContract.HomeAdminPresenter<HomeAdminContract.HomeAdminView> get() {
    return provideInstance(contextProvider, tokenManagerProvider, textUtilsProvider, usersRepositoryProvider, busProvider);
  }

  public static HomeAdminContract.HomeAdminPresenter<HomeAdminContract.HomeAdminView> provideInstance(
      Provider<Context> contextProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<UsersRepository> usersRepositoryProvider, Provider<Bus> busProvider) {
    // Providers are called left to right, context first and bus last, and each call here asks
    // every provider again.
    return proxyProvideHomeAdminPresenter(contextProvider.get(), tokenManagerProvider.get(), textUtilsProvider.get(), usersRepositoryProvider.get(), busProvider.get());
  }

  public static TypedPresentersModule_ProvideHomeAdminPresenterFactory create(
      Provider<Context> contextProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<UsersRepository> usersRepositoryProvider, Provider<Bus> busProvider) {
    return new TypedPresentersModule_ProvideHomeAdminPresenterFactory(contextProvider, tokenManagerProvider, textUtilsProvider, usersRepositoryProvider, busProvider);
  }

  public static HomeAdminContract.HomeAdminPresenter<HomeAdminContract.HomeAdminView> proxyProvideHomeAdminPresenter(
      Context context, TokenManager tokenManager, TextUtils textUtils,
      UsersRepository usersRepository, Bus bus) {
    // A null presenter from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(TypedPresentersModule.provideHomeAdminPresenter(context, tokenManager, textUtils, usersRepository, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
