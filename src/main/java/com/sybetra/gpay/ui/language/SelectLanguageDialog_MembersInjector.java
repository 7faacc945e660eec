/*
 * Fills the dialog's presenter field from a provider, fetching a fresh value from it on each
 * injectMembers call.
 */
package com.sybetra.gpay.ui.language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLanguageDialog_MembersInjector
    implements MembersInjector<SelectLanguageDialog> {
  private final Provider<SelectLanguagePresenter> selectLanguagePresenterProvider;

  public SelectLanguageDialog_MembersInjector(
      Provider<SelectLanguagePresenter> selectLanguagePresenterProvider) {
    this.selectLanguagePresenterProvider = selectLanguagePresenterProvider;
  }

  public static MembersInjector<SelectLanguageDialog> create(
      Provider<SelectLanguagePresenter> selectLanguagePresenterProvider) {
    // Stores the provider without calling it; the presenter is obtained only when members are
    // injected.
    return new SelectLanguageDialog_MembersInjector(selectLanguagePresenterProvider);
  }

  @Override
  public void injectMembers(SelectLanguageDialog instance) {
    injectSelectLanguagePresenter(instance, selectLanguagePresenterProvider.get());
  }

  public static void injectSelectLanguagePresenter(
      SelectLanguageDialog instance, SelectLanguagePresenter selectLanguagePresenter) {
    // Direct assignment works because the field is package-private and this class shares its
    // package.
    instance.selectLanguagePresenter = selectLanguagePresenter;
  }
}
