/*
 * Dagger factory for the home regular presenter, typed with HomeRegularView. Each get() fetches a
 * TokenManager, TextUtils, UsersRepository and Bus and hands them to the static
 * TypedPresentersModule.provideHomeRegularPresenter, then rejects a null result. No module
 * instance or cached presenter is kept.
 */
package com.sybetra.gpay.injection.modules;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularContract;
import com.sybetra.gpay.ui.utils.TextUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The full parameterized type, HomeRegularPresenter<HomeRegularView>, is the key this factory
 * serves; requesting the raw presenter type would not resolve to it.
 */
public final class TypedPresentersModule_ProvideHomeRegularPresenterFactory
    implements Factory<HomeRegularContract.HomeRegularPresenter<HomeRegularContract.HomeRegularView>> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<Bus> busProvider;

  /**
   * Unlike the home admin factory, this one takes no Context provider, matching the four-argument
   * module method.
   */
  public TypedPresentersModule_ProvideHomeRegularPresenterFactory(
      Provider<TokenManager> tokenManagerProvider,
      Provider<TextUtils> textUtilsProvider, Provider<UsersRepository> usersRepositoryProvider,
      Provider<Bus> busProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.busProvider = busProvider;
  }

  @Override
  public HomeRegularContract.HomeRegularPresenter<HomeRegularContract.HomeRegularView> get() {
    return provideInstance(tokenManagerProvider, textUtilsProvider, usersRepositoryProvider, busProvider);
  }

  public static HomeRegularContract.HomeRegularPresenter<HomeRegularContract.HomeRegularView> provideInstance(
      Provider<TokenManager> tokenManagerProvider,
      Provider<TextUtils> textUtilsProvider, Provider<UsersRepository> usersRepositoryProvider,
      Provider<Bus> busProvider) {
    // Arguments are fetched in declaration order, so tokenManagerProvider is called first. An
    // exception from any provider aborts the build before the module method runs.
    return proxyProvideHomeRegularPresenter(tokenManagerProvider.get(), textUtilsProvider.get(), usersRepositoryProvider.get(), busProvider.get());
  }

  public static TypedPresentersModule_ProvideHomeRegularPresenterFactory create(
      Provider<TokenManager> tokenManagerProvider,
      Provider<TextUtils> textUtilsProvider, Provider<UsersRepository> usersRepositoryProvider,
      Provider<Bus> busProvider) {
    return new TypedPresentersModule_ProvideHomeRegularPresenterFactory(tokenManagerProvider, textUtilsProvider, usersRepositoryProvider, busProvider);
  }

  public static HomeRegularContract.HomeRegularPresenter<HomeRegularContract.HomeRegularView> proxyProvideHomeRegularPresenter(
      TokenManager tokenManager, TextUtils textUtils, UsersRepository usersRepository, Bus bus) {
    // checkNotNull turns a null return into a NullPointerException carrying this message instead
    // of injecting null.
    return Preconditions.checkNotNull(TypedPresentersModule.provideHomeRegularPresenter(tokenManager, textUtils, usersRepository, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
