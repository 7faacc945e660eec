/*
 * Declares the app-wide Dagger bindings, all built from the GPayApplication passed to the
 * constructor: Android system services, SharedPreferences, the event bus, Gson and the HTTP stack.
 * LocalData reads both preference files. The host-selection interceptor and the Retrofit base URL
 * both read it, and OkHttpClient and Gson feed into Retrofit. Most bindings are @Singleton, so
 * each is created once per component, and the server type and host are read only at that first
 * creation. The unscoped bindings run their method again for each injection.
 */
package com.sybetra.gpay.injection.modules;

import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;
import com.sybetra.gpay.GPayApplication;
import com.sybetra.gpay.base.utils.HostSelectionInterceptor;
import com.sybetra.gpay.base.utils.host.DebugHostStrategy;
import com.sybetra.gpay.base.utils.host.HostStrategy;
import com.sybetra.gpay.base.utils.host.ProductionHostStrategy;
import com.sybetra.gpay.base.utils.host.TestHostStrategy;
import com.sybetra.gpay.data.account.Admin;
import com.sybetra.gpay.data.account.Regular;
import com.sybetra.gpay.data.account.Role;
import com.sybetra.gpay.data.session.Token;
import com.sybetra.gpay.data.session.TokenInterceptor;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.data.utils.RuntimeTypeAdapterFactory;
import com.sybetra.gpay.ui.entry.login.LoginPresenter;
import com.sybetra.gpay.ui.language.LocaleManager;
import com.sybetra.gpay.ui.notification.NotificationStarter;
import com.sybetra.gpay.ui.utils.ConduitModeLifeCycleHelper;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import dagger.Module;
import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApplicationModule {

    /**
     * Passed as the file name to getSharedPreferences for the unqualified SharedPreferences
     * binding.
     */
    public static final String APP_PREFS = "appPrefs";
    private static final String APP_PREFS_NAME = "prefs.app";
    private static final String LOGIN_PREFS = "LOGIN_PREFS";
    private static final String LOGIN_PREFS_NAME = "prefs.login";
    /**
     * Qualifier names for the three HostStrategy bindings; all three share one type, so without
     * distinct names Dagger would see duplicate bindings.
     */
    public static final String NAME_PRODUCTION_STRATEGY = "nameprodstrategy";
    public static final String NAME_TEST_STRATEGY = "nameteststrategy";
    public static final String NAME_DEBUG_STRATEGY = "namedebugstrategy";

    private GPayApplication application;

    public ApplicationModule(GPayApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public GPayApplication provideGPayApplication() {
        return application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return application;
    }

    /**
     * Returns the application's base context, not the application itself, so code that injects
     * Context and code that injects Application get different objects.
     */
    @Provides
    @Singleton
    public Context provideContext() {
        return application.getBaseContext();
    }

    @Provides
    @Singleton
    public NotificationStarter notificationStarter() {
        return new NotificationStarter(application,
                (AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
    }

    @Provides
    @Singleton
    public ConnectivityManager connectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Interceptors run in the order they are added. Host selection runs first, the logger and the
     * token interceptor see the request after it, and the token interceptor sits closest to the
     * network. Connect and read timeouts are both five minutes.
     */
    @Provides
    @Singleton
    public okhttp3.OkHttpClient okHttpClient(final TokenInterceptor
                                                     tokenInterceptor, final HostSelectionInterceptor hostSelectionInterceptor) {

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        // Request and response bodies may carry credentials and tokens, so only basic lines are logged.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return new OkHttpClient.Builder()
                .addInterceptor(hostSelectionInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(tokenInterceptor)
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .build();
    }

    @Provides
    @Singleton
    public HostSelectionInterceptor provideHostInterceptor(LocalData localData) {
        final HostStrategy hostSelectionStrategy;
        final LoginPresenter.ServerType serverType = localData.getServerType();
        switch (serverType) {
            case PRODUCTION:
                hostSelectionStrategy = productionHostStrategy();
                break;
            case TEST:
                hostSelectionStrategy = testHostStrategy();
                break;
            case DEBUG:
                hostSelectionStrategy = debugHostStrategy();
                break;
            default:
                // Reached for any enum value other than the three handled; a null server type
                // fails earlier, with a NullPointerException from the switch.
                throw new UnsupportedOperationException("Unknown server type " + serverType);
        }
        return new HostSelectionInterceptor(hostSelectionStrategy);
    }

    @Provides
    @Singleton
    @Named(NAME_PRODUCTION_STRATEGY)
    public HostStrategy productionHostStrategy() {
        return new ProductionHostStrategy();
    }

    @Provides
    @Singleton
    @Named(NAME_TEST_STRATEGY)
    public HostStrategy testHostStrategy() {
        return new TestHostStrategy();
    }

    @Provides
    @Singleton
    @Named(NAME_DEBUG_STRATEGY)
    public HostStrategy debugHostStrategy() {
        return new DebugHostStrategy();
    }

    /**
     * Role values are read and written polymorphically through the runtime type adapter, which
     * knows Regular and Admin as subtypes. Lenient mode lets the parser accept JSON that is not
     * strictly well formed, and output is pretty-printed.
     */
    @Provides
    @Singleton
    public Gson gson() {
        final RuntimeTypeAdapterFactory<Role> roleAdapter = RuntimeTypeAdapterFactory
                .of(Role.class)
                .registerSubtype(Regular.class)
                .registerSubtype(Admin.class);

        return new GsonBuilder()
                .setPrettyPrinting()
                .setLenient()
                .registerTypeAdapterFactory(roleAdapter)
                .create();
    }

    @Provides
    @Singleton
    public Retrofit retrofit(LocalData localData, Gson gson, OkHttpClient okHttpClient) {

        return new Retrofit.Builder()
                .baseUrl("https://" + localData.getServerHost())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

    }

    @Provides
    @Singleton
    public SharedPreferences appPreferences() {
        return application.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }

    @Provides
    @Named(LOGIN_PREFS_NAME)
    @Singleton
    public SharedPreferences loginPreferences() {
        return application.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Both preference files go into LocalData, which later supplies the server type and host.
     */
    @Provides
    @Singleton
    public LocalData provideLocalData(SharedPreferences appPrefs, @Named(LOGIN_PREFS_NAME) SharedPreferences loginPrefs) {
        return new LocalData(appPrefs, loginPrefs);
    }

    @Provides
    @Singleton
    public Bus provideBus() {
        return RxBus.get();
    }

    /**
     * Unscoped, so every injection asks the TokenManager again and gets whatever session it holds
     * at that moment.
     */
    @Provides
    public Token userSession(TokenManager sessionManager) {
        return sessionManager.getSession();
    }

    @Provides
    public ConduitModeLifeCycleHelper conduitModeLifeCycleHelper() {
        return ConduitModeLifeCycleHelper.getInstance();
    }

    @Provides
    public BluetoothManager bluetoothManager() {
        return (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * Calls bluetoothManager() directly instead of taking it as a parameter, so the injected
     * BluetoothManager binding is bypassed; both bindings are unscoped and run again for each
     * injection.
     */
    @Provides
    public BluetoothAdapter bluetoothAdapter() {
        return bluetoothManager().getAdapter();
    }

    @Singleton
    @Provides
    public LocaleManager localeManager() {
        return new LocaleManager(application);
    }
}
