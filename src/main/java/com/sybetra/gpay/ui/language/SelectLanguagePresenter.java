/*
 * Presenter for the language dialog. It maps spinner positions to language codes, saves the chosen
 * code through LocaleManager and asks the view to apply it. On Get Started it also uploads the
 * saved code to the users repository. Names and codes come from two parallel arrays supplied by
 * the view and are matched by index.
 */
package com.sybetra.gpay.ui.language;

import android.view.View;
import android.widget.AdapterView;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.data.account.IsoLanguage;
import com.sybetra.gpay.data.account.UsersRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SelectLanguagePresenter
        extends MvpNullObjectBasePresenter<SelectLanguageContract.SelectLanguageView>
        implements SelectLanguageContract.SelectLanguagePresenter {

    private UsersRepository usersRepository;
    private LocaleManager localeManager;

    @Inject
    SelectLanguagePresenter(UsersRepository usersRepository, LocaleManager localeManager) {
        this.usersRepository = usersRepository;
        this.localeManager = localeManager;
    }

    /**
     * Applies the spinner's choice, then sends that language to the server; the upload runs
     * asynchronously.
     */
    @Override
    public void onGetStartedClicked() {
        changeLanguage(getSelectedLanguageIndex());
        // Reads back the code just persisted by changeLanguage, so the server receives the short
        // code, not the display name.
        updateLanguage(localeManager.getLanguage());
        getView().dismiss();
    }

    private void changeLanguage(int selectedItemIndex) {
        String[] spinnerItemsArray = getView().getLanguagesShortNamesArray();
        // Uses an index found in the full-names array to read the short-names array, so both must
        // list languages in the same order and length.
        String language = spinnerItemsArray[selectedItemIndex];
        localeManager.persistLanguage(language);
        getView().setNewLocale(language);
    }

    @Override
    public void onViewCreated() {
        // On the first start any saved language other than "es" is replaced with "es"; otherwise
        // the spinner shows the saved language.
        if (localeManager.isShowLanguageSelectorOnStart() && !localeManager.getLanguage().equals("es")) {
            localeManager.setShowLanguageSelectorOnStart(true);
            getView().setNewLocale("es");
            localeManager.persistLanguage("es");
        } else {
            // Reached when the selector is not due or the saved code is already es; in the first
            // branch the spinner keeps its default position.
            getView().setCurrentLanguage(getSavedLanguageIndex());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        changeLanguage(i);
    }

    private int getSavedLanguageIndex() {
        String savedLanguage = localeManager.getLanguage();
        return getLanguageIndex(getView().getLanguagesShortNamesArray(), savedLanguage);
    }

    private int getSelectedLanguageIndex() {
        String selectedItem = getView().getSelectedLanguage();
        return getLanguageIndex(getView().getLanguagesFullNamesArray(), selectedItem);
    }

    private int getLanguageIndex(String[] languagesArray, String language) {
        // Unmatched names yield 0 and duplicates yield their first position; for example, with
        // codes {"en","es"} and saved "fr" the result is 0.
        int selectedItemIndex = 0;
        for (int i = 0; i < languagesArray.length; i++) {
            if (languagesArray[i].equals(language)) {
                selectedItemIndex = i;
                break;
            }
        }
        return selectedItemIndex;
    }

    private void updateLanguage(String language) {
        IsoLanguage isoLanguage = new IsoLanguage(language);

        usersRepository
                .updateLanguage(isoLanguage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                        },
                        error -> {
                            handleUpdateLanguageError(error);
                        });
    }

    private void handleUpdateLanguageError(Throwable error) {
        error.printStackTrace();
    }
}
