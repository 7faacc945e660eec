/*
 * Stores the chosen language code and a first-run flag in the default shared preferences, and
 * builds contexts whose resources use a given language. Every method shares the preferences, one
 * editor and the Resources captured in the constructor. setNewLocale persists the code before
 * applying it, so later getLanguage and setLocale calls return that same code.
 */
package com.sybetra.gpay.ui.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import com.sybetra.gpay.ui.utils.LanguageUtility;

import java.util.Locale;

public class LocaleManager {
    private final SharedPreferences prefs;

    private final SharedPreferences.Editor editor;

    private final Resources resources;

    private static final String LANGUAGE_KEY = "language_key";
    public static final String IS_FIRST_TIME_APP_RUNS = "IS_FIRST_TIME_APP_RUNS";

    public LocaleManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        resources = context.getResources();
    }

    public Context setLocale(Context c) {
        return updateResources(c, getLanguage());
    }

    public Context setNewLocale(Context c, String language) {
        persistLanguage(language);
        return updateResources(c, language);
    }

    /**
     * Falls back to the language code of the current configuration's primary locale when nothing
     * has been saved.
     */
    public String getLanguage() {
        return prefs.getString(LANGUAGE_KEY, getLocale(resources).getLanguage());
    }

    public void setShowLanguageSelectorOnStart(boolean show) {
        editor.putBoolean(IS_FIRST_TIME_APP_RUNS, show).commit();
    }

    public boolean isShowLanguageSelectorOnStart() {
        // Defaults to true, so the selector is shown until false has been stored.
        return prefs.getBoolean(IS_FIRST_TIME_APP_RUNS, true);
    }

    public void persistLanguage(String language) {
        editor.putString(LANGUAGE_KEY, language).commit();
    }

    public void removeLanguage() {
        editor.remove(LANGUAGE_KEY).apply();
    }

    //applies the locale and returns the context to use with it
    private Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Also changes the process-wide default locale, which affects locale-sensitive formatting
        // across the app.
        Locale.setDefault(locale);

        Configuration configuration = new Configuration(resources.getConfiguration());

        if (LanguageUtility.isAtLeastVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            configuration.setLocale(locale);
            // The returned context carries the new locale, so the caller must use it; the passed
            // context's resources keep their old configuration.
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            // Before API 17 the shared Resources are updated in place and the same context is
            // returned.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return context;
    }

    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        // >= android version 7.0 return locales else the deprecated single locale
        return LanguageUtility.isAtLeastVersion(Build.VERSION_CODES.N)
                ? config.getLocales().get(0)
                : config.locale;
    }
}
