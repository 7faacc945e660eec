/*
 * Application subclass that owns process-wide objects: the injection component, the BLE client,
 * the locale manager and two flags. The static get and getRxBleClient cast the application
 * context, so they work only when this class is the declared application. The locale is applied in
 * attachBaseContext, which Android calls before onCreate. onCreate then builds the component,
 * injects this instance, starts crash reporting and creates the BLE client.
 */
package com.sybetra.gpay;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.polidea.rxandroidble2.RxBleClient;
import com.sybetra.gpay.injection.ComponentManager;
import com.sybetra.gpay.injection.component.AppComponent;
import com.sybetra.gpay.ui.language.LocaleManager;

import io.fabric.sdk.android.Fabric;

public class GPayApplication extends Application {

    private AppComponent appComponent;
    private RxBleClient rxBleClient;
    private LocaleManager localeManager;

    /**
     * Both are plain fields with no persistence here, so they start as false in each new process.
     */
    private boolean isBtAddressSent;
    private boolean isUserInfoUpdated;

    public static GPayApplication get(Context context) {
        return (GPayApplication) context.getApplicationContext();
    }

    public static RxBleClient getRxBleClient(Context context) {
        GPayApplication application = (GPayApplication) context.getApplicationContext();
        return application.rxBleClient;
    }

    public LocaleManager getLocaleManager() {
        return localeManager;
    }

    public boolean isBtAddressSent() {
        return isBtAddressSent;
    }

    public void setBtAddressSent(boolean btAddressSent) {
        isBtAddressSent = btAddressSent;
    }

    public boolean isUserInfoUpdated() {
        return isUserInfoUpdated;
    }

    public void setUserInfoUpdated(boolean userInfoUpdated) {
        isUserInfoUpdated = userInfoUpdated;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // localeManager is created here because onConfigurationChanged and setNewLocale rely on
        // it, and this runs before either can.
        localeManager = new LocaleManager(base);
        super.attachBaseContext(localeManager.setLocale(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the locale on each configuration change; the Context that setLocale returns is
        // not used here.
        localeManager.setLocale(this);
    }

    @Override
    public void onCreate() {
        // The component is built before super.onCreate and injected right after, so
        // getAppComponent has a value once onCreate has begun.
        buildAppComponent();
        super.onCreate();

        appComponent.inject(this);

        Fabric.with(this, new Crashlytics());

        // rxBleClient stays null until this line, so getRxBleClient returns null if it is called
        // earlier.
        rxBleClient = RxBleClient.create(this);
        RxBleClient.setLogLevel(Log.ERROR);
    }

    public void setNewLocale(String languageCodeWithCountryCode) {
        localeManager.setNewLocale(getBaseContext(), languageCodeWithCountryCode);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    private void buildAppComponent() {
        appComponent = ComponentManager.buildAppComponentManager(this).getAppComponent();
    }
}
