package com.sybetra.gpay.ui.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.sybetra.gpay.ui.language.LocaleManager;

import java.util.Locale;

public class LanguageUtility {

    public static boolean isAtLeastVersion(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    /**
     * Saves the language for every screen opened later (as GPayApplication.setNewLocale does, without
     * needing the application class) and applies it to the running activity in place: the activity
     * is not recreated, so a dialog on it keeps its state.
     */
    public static void setNewLocale(Activity activity, String language) {
        new LocaleManager(activity).setNewLocale(activity.getApplicationContext(), language);
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(new Locale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
