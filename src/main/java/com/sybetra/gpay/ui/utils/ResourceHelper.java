/*
 * Resolves string resources through the injected Context, so callers without one can get localized
 * strings, either plain or with format arguments filled in.
 */
package com.sybetra.gpay.ui.utils;

import android.content.Context;

import androidx.annotation.StringRes;

import javax.inject.Inject;

public class ResourceHelper {

    private final Context context;

    @Inject
    public ResourceHelper(Context context) {
        this.context = context;
    }

    public String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    public String getString(@StringRes int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }
}
