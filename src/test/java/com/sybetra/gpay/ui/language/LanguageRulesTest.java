package com.sybetra.gpay.ui.language;

import static org.junit.Assert.assertEquals;


import com.google.gson.Gson;
import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.account.UsersRepository;

import io.reactivex.Completable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The language picker opened from Settings: it keeps the saved language and uploads the new one. */
@RunWith(RobolectricTestRunner.class)
public class LanguageRulesTest {

    /** The picker as the user leaves it: Español selected. */
    private static class Picker implements SelectLanguageContract.SelectLanguageView {
        final List<String> shown = new ArrayList<>();

        public String[] getLanguagesFullNamesArray() { return new String[]{"English", "Español"}; }
        public String[] getLanguagesShortNamesArray() { return new String[]{"en", "es"}; }
        public void setNewLocale(String language) { shown.add("locale " + language); }
        public String getSelectedLanguage() { return "Español"; }
        public void setCurrentLanguage(int selectedItem) { shown.add("spinner " + selectedItem); }
        public void dismiss() { shown.add("dismissed"); }
        public void handleError(Throwable error) { }
        public void showMessageDialog(int message) { }
        public void showMessageDialog(String message) { }
        public void showErrorMessageDialog() { }
    }

    @Test
    public void settingsPickerShowsTheSavedLanguageAndSendsTheChosenOne() {
        List<String> uploaded = new ArrayList<>();
        UsersApi usersApi = (UsersApi) Proxy.newProxyInstance(UsersApi.class.getClassLoader(),
                new Class<?>[]{UsersApi.class}, (proxy, method, args) -> {
                    uploaded.add(method.getName() + " " + new Gson().toJson(args[0]));
                    return Completable.complete();
                });
        LocaleManager localeManager = new LocaleManager(RuntimeEnvironment.getApplication());
        localeManager.persistLanguage("en");
        localeManager.setShowLanguageSelectorOnStart(false);
        SelectLanguagePresenter presenter = new SelectLanguagePresenter(new UsersRepository(usersApi, null), localeManager);
        Picker picker = new Picker();
        presenter.attachView(picker);

        presenter.onViewCreated();
        presenter.onGetStartedClicked();

        assertEquals("[spinner 0, locale es, dismissed]", picker.shown.toString());
        assertEquals("[updateLanguage {\"isoLanguage\":\"es\"}]", uploaded.toString());
        assertEquals("es", localeManager.getLanguage());
    }
}
