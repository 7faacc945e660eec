/*
 * Builds the app-info record from the app version name, the Android release string and the device
 * model, all read from static build fields.
 */
package com.sybetra.gpay.data.utils;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.sybetra.gpay.BuildConfig;
import com.sybetra.gpay.data.appinfo.UpdateUserAppInfo;

public class UpdateUserAppInfoHelper {

    public static UpdateUserAppInfo getUpdateUserAppInfo(Application application, Intent intent) {
        return new UpdateUserAppInfo(BuildConfig.VERSION_NAME, Build.VERSION.RELEASE, Build.MODEL);
    }
}
