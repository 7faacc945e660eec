/*
 * Supplies per-activity objects to ActivityComponent: it keeps the Activity it was built with and
 * derives a support FragmentManager from it, and adds a Calendar, two date formatters and a
 * TextUtils, each created once per component because of ActivityScope. PresentersModule's bindings
 * are pulled into the same graph.
 */
package com.sybetra.gpay.injection.modules;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.sybetra.gpay.injection.scopes.ActivityScope;
import com.sybetra.gpay.ui.utils.TextUtils;

import dagger.Provides;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Named;

@dagger.Module(includes = PresentersModule.class)
public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    FragmentManager provideFragmentManager() {
        // The cast requires an AppCompatActivity; any other Activity throws ClassCastException
        // when a FragmentManager is requested. Unscoped, so each request calls
        // getSupportFragmentManager again.
        return ((AppCompatActivity) activity).getSupportFragmentManager();
    }

    @ActivityScope
    @Provides
    Calendar provideCalendar() {
        return Calendar.getInstance(Locale.getDefault());
    }

    @ActivityScope
    @Provides
    SimpleDateFormat provideSimpleDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
    }

    @ActivityScope
    @Provides
    @Named("GMT")
    SimpleDateFormat provideSimpleDateFormatGMT() {
        // Requested with @Named("GMT"); unlike the default formatter it has no milliseconds, and z
        // writes a zone name where Z writes a numeric offset such as +0200.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault());
    }

    @ActivityScope
    @Provides
    TextUtils provideTextUtils(Context context) {
        return new TextUtils(context);
    }
}
