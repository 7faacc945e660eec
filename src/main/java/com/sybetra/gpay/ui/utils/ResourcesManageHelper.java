package com.sybetra.gpay.ui.utils;

import android.app.Application;

import androidx.annotation.StringRes;

import com.sybetra.gpay.injection.ComponentManager;

import javax.inject.Inject;

/**
 * String lookup for objects built with new: it injects itself through the application component.
 */
public class ResourcesManageHelper {

    @Inject
    Application application;

    public ResourcesManageHelper() {
        ComponentManager.getInstance().getAppComponent().inject(this);
    }

    public String getStringFromResources(@StringRes int resId) {
        return application.getString(resId);
    }
}
