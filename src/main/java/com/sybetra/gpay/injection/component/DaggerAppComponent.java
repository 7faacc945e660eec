/*
 * Wires the app's object graph at three nested levels: an application-wide component built once
 * through its Builder, an activity-level component returned by with(ActivityModule), and a
 * fragment-level component returned by that component's with(FragmentModule). The outer
 * constructor runs initialize once, turning module and class factories into providers. Most are
 * wrapped in DoubleCheck, so every get() after the first returns the same instance for that
 * component's lifetime; the rest build a fresh object on each get(). The inner classes are
 * non-static, so they read the outer providers and helper getters directly and share the app-wide
 * singletons such as the Bus, Router, LocalData, Gson and Retrofit. Each inject method assembles
 * presenters and repositories on demand and hands them, with those singletons, to the target
 * through its members injector.
 */
package com.sybetra.gpay.injection.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.GPayApplication;
import com.sybetra.gpay.base.BaseActivity_MembersInjector;
import com.sybetra.gpay.base.BaseFragment_MembersInjector;
import com.sybetra.gpay.base.ErrorHandler;
import com.sybetra.gpay.base.ErrorHandler_Factory;
import com.sybetra.gpay.base.utils.HostSelectionInterceptor;
import com.sybetra.gpay.base.utils.host.HostStrategy;
import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.account.UsersRepository_Factory;
import com.sybetra.gpay.data.admin.AdminApi;
import com.sybetra.gpay.data.admin.AdminRepository;
import com.sybetra.gpay.data.appinfo.UpdateUserAppInfoApi;
import com.sybetra.gpay.data.auth.AuthApi;
import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.data.domestics.DomesticsApi;
import com.sybetra.gpay.data.refund.RequestRefundApi;
import com.sybetra.gpay.data.refund.RequestRefundRepository;
import com.sybetra.gpay.data.report.LocalReportRepository;
import com.sybetra.gpay.data.report.LocalReportRepository_Factory;
import com.sybetra.gpay.data.report.ReportApi;
import com.sybetra.gpay.data.report.ReportRepository;
import com.sybetra.gpay.data.session.LocalSession_Factory;
import com.sybetra.gpay.data.session.TokenInterceptor;
import com.sybetra.gpay.data.session.TokenInterceptor_Factory;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.data.session.TokenManager_Factory;
import com.sybetra.gpay.data.telemetry.TelemetryApi;
import com.sybetra.gpay.data.telemetry.TelemetryRepository;
import com.sybetra.gpay.data.telemetry.TelemetryRepository_Factory;
import com.sybetra.gpay.injection.modules.ActivityModule;
import com.sybetra.gpay.injection.modules.ActivityModule_ProvideTextUtilsFactory;
import com.sybetra.gpay.injection.modules.ApiModule;
import com.sybetra.gpay.injection.modules.ApiModule_AdminApiFactory;
import com.sybetra.gpay.injection.modules.ApiModule_DeviceApiFactory;
import com.sybetra.gpay.injection.modules.ApiModule_DomesticsApiFactory;
import com.sybetra.gpay.injection.modules.ApiModule_LoginApiFactory;
import com.sybetra.gpay.injection.modules.ApiModule_RefundApiFactory;
import com.sybetra.gpay.injection.modules.ApiModule_ReportApiFactory;
import com.sybetra.gpay.injection.modules.ApiModule_TelemetryApiFactory;
import com.sybetra.gpay.injection.modules.ApiModule_UserApiFactory;
import com.sybetra.gpay.injection.modules.ApiModule_UserAppInfoApiFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule;
import com.sybetra.gpay.injection.modules.ApplicationModule_AppPreferencesFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_ConduitModeLifeCycleHelperFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_ConnectivityManagerFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_DebugHostStrategyFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_GsonFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_LocaleManagerFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_LoginPreferencesFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_NotificationStarterFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_OkHttpClientFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_ProductionHostStrategyFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_ProvideApplicationFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_ProvideBusFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_ProvideContextFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_ProvideHostInterceptorFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_ProvideLocalDataFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_RetrofitFactory;
import com.sybetra.gpay.injection.modules.ApplicationModule_TestHostStrategyFactory;
import com.sybetra.gpay.injection.modules.FragmentModule;
import com.sybetra.gpay.injection.modules.TypedPresentersModule_ProvideHomeAdminPresenterFactory;
import com.sybetra.gpay.injection.modules.TypedPresentersModule_ProvideHomeRegularPresenterFactory;
import com.sybetra.gpay.interactor.DefaultBluetoothInteractor;
import com.sybetra.gpay.interactor.DefaultBluetoothInteractor_Factory;
import com.sybetra.gpay.interactor.MachinesInteractor;
import com.sybetra.gpay.navigation.Router;
import com.sybetra.gpay.navigation.Router_Factory;
import com.sybetra.gpay.ui.admin.base_devices_ineraction.BaseDeviceFragment_MembersInjector;
import com.sybetra.gpay.ui.admin.home.HomeAdminContract;
import com.sybetra.gpay.ui.admin.home.HomeAdminFragment;
import com.sybetra.gpay.ui.admin.home.HomeAdminFragment_MembersInjector;
import com.sybetra.gpay.ui.admin.home_detail_actions.HomeDetailActionsActivity;
import com.sybetra.gpay.ui.admin.home_detail_actions.HomeDetailActionsPresenter;
import com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection.FirmwareCollectionFragment;
import com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection.FirmwareCollectionFragment_MembersInjector;
import com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection.FirmwareCollectionPresenter;
import com.sybetra.gpay.ui.admin.home_detail_actions.machine_control.MachineControlFragment;
import com.sybetra.gpay.ui.admin.home_detail_actions.machine_control.MachineControlPresenter;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsFragment;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsPresenter;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsPresenter_Factory;
import com.sybetra.gpay.ui.admin.machine_setup.MachineSetupActivity;
import com.sybetra.gpay.ui.admin.machine_setup.MachineSetupPresenter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_account.MachineSetupAccountFragment;
import com.sybetra.gpay.ui.admin.machine_setup.setup_account.MachineSetupAccountPresenter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompleteFragment;
import com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompletePresenter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_location.MachineSetupLocationFragment;
import com.sybetra.gpay.ui.admin.machine_setup.setup_location.MachineSetupLocationPresenter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminFragment;
import com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminPresenter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminPresenter_Factory;
import com.sybetra.gpay.ui.admin.room_setup.RoomSetupFragment;
import com.sybetra.gpay.ui.admin.room_setup.RoomSetupFragment_MembersInjector;
import com.sybetra.gpay.ui.admin.room_setup.RoomSetupPresenter;
import com.sybetra.gpay.ui.admin.room_setup.machines.MachinesAdminFragment;
import com.sybetra.gpay.ui.admin.room_setup.machines.MachinesAdminFragment_MembersInjector;
import com.sybetra.gpay.ui.admin.room_setup.machines.MachinesAdminPresenter;
import com.sybetra.gpay.ui.autoreload.AutoReloadFragment;
import com.sybetra.gpay.ui.autoreload.AutoReloadPresenter;
import com.sybetra.gpay.ui.domestics.DomesticFragment;
import com.sybetra.gpay.ui.domestics.DomesticFragment_MembersInjector;
import com.sybetra.gpay.ui.domestics.DomesticPresenter;
import com.sybetra.gpay.ui.domestics.SignUpDomesticFragment;
import com.sybetra.gpay.ui.domestics.SignUpDomesticFragment_MembersInjector;
import com.sybetra.gpay.ui.domestics.SignUpDomesticPresenter;
import com.sybetra.gpay.ui.entry.EntryActivity;
import com.sybetra.gpay.ui.entry.EntryActivity_MembersInjector;
import com.sybetra.gpay.ui.entry.EntryPresenter;
import com.sybetra.gpay.ui.entry.login.LoginActivity;
import com.sybetra.gpay.ui.entry.login.LoginPresenter;
import com.sybetra.gpay.ui.entry.login.LoginPresenter_Factory;
import com.sybetra.gpay.ui.entry.login.LoginPresenter_MembersInjector;
import com.sybetra.gpay.ui.entry.login.LoginValidator;
import com.sybetra.gpay.ui.entry.login.LoginValidator_Factory;
import com.sybetra.gpay.ui.entry.pinverification.PinDialog;
import com.sybetra.gpay.ui.entry.pinverification.PinDialog_MembersInjector;
import com.sybetra.gpay.ui.entry.pinverification.PinVerificationPresenter;
import com.sybetra.gpay.ui.entry.pinverification.PinVerificationRepository;
import com.sybetra.gpay.ui.entry.recovery.RecoveryActivity;
import com.sybetra.gpay.ui.entry.recovery.RecoveryPresenter;
import com.sybetra.gpay.ui.entry.signup.SignupActivity;
import com.sybetra.gpay.ui.entry.signup.SignupActivity_MembersInjector;
import com.sybetra.gpay.ui.entry.signup.SignupPresenter;
import com.sybetra.gpay.ui.entry.signup.SignupPresenter_Factory;
import com.sybetra.gpay.ui.entry.signup.SignupPresenter_MembersInjector;
import com.sybetra.gpay.ui.funds.FundsFragment;
import com.sybetra.gpay.ui.funds.FundsFragment_MembersInjector;
import com.sybetra.gpay.ui.funds.FundsPresenter;
import com.sybetra.gpay.ui.funds.FundsPresenter_Factory;
import com.sybetra.gpay.ui.language.LocaleManager;
import com.sybetra.gpay.ui.language.SelectLanguageDialog;
import com.sybetra.gpay.ui.language.SelectLanguageDialog_MembersInjector;
import com.sybetra.gpay.ui.language.SelectLanguagePresenter;
import com.sybetra.gpay.ui.language.SelectLanguagePresenter_Factory;
import com.sybetra.gpay.ui.notification.NotificationReceiver;
import com.sybetra.gpay.ui.notification.NotificationReceiver_MembersInjector;
import com.sybetra.gpay.ui.notification.NotificationStarter;
import com.sybetra.gpay.ui.password.ChangePasswordFragment;
import com.sybetra.gpay.ui.password.ChangePasswordPresenter;
import com.sybetra.gpay.ui.profile.ProfileFragment;
import com.sybetra.gpay.ui.profile.ProfileFragment_MembersInjector;
import com.sybetra.gpay.ui.profile.ProfilePresenter;
import com.sybetra.gpay.ui.profile.ProfileValidator;
import com.sybetra.gpay.ui.profile.ProfileValidator_Factory;
import com.sybetra.gpay.ui.referal.ReferAFriendFragment;
import com.sybetra.gpay.ui.referal.ReferAFriendFragment_MembersInjector;
import com.sybetra.gpay.ui.referal.ReferAFriendPresenter;
import com.sybetra.gpay.ui.regularUser.domestics.DomesticsFragment;
import com.sybetra.gpay.ui.regularUser.domestics.DomesticsFragment_MembersInjector;
import com.sybetra.gpay.ui.regularUser.domestics.DomesticsPresenter;
import com.sybetra.gpay.ui.regularUser.history.HistoryFragment;
import com.sybetra.gpay.ui.regularUser.history.HistoryPresenter;
import com.sybetra.gpay.ui.regularUser.history.HistoryPresenter_Factory;
import com.sybetra.gpay.ui.regularUser.history.tabsFragment.HistoryTabsFragment;
import com.sybetra.gpay.ui.regularUser.history.tabsFragment.HistoryTabsPresenter;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularContract;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularFragment;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularFragment_MembersInjector;
import com.sybetra.gpay.ui.regularUser.machines.MachinesFragment;
import com.sybetra.gpay.ui.regularUser.machines.MachinesFragment_MembersInjector;
import com.sybetra.gpay.ui.regularUser.machines.MachinesPresenter;
import com.sybetra.gpay.ui.regularUser.machines.MachinesPresenter_Factory;
import com.sybetra.gpay.ui.regularUser.machines.requestservice.RoomMachinesDialog;
import com.sybetra.gpay.ui.regularUser.machines.requestservice.RoomMachinesDialog_MembersInjector;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailFragment;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailFragment_MembersInjector;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailPresenter;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity_MembersInjector;
import com.sybetra.gpay.ui.regularUser.main.MainRegularPresenter;
import com.sybetra.gpay.ui.regularUser.main.MainRegularPresenter_Factory;
import com.sybetra.gpay.ui.regularUser.main.MainRegularPresenter_MembersInjector;
import com.sybetra.gpay.ui.regularUser.promos.PromoRegularFragment;
import com.sybetra.gpay.ui.regularUser.promos.PromoRegularFragment_MembersInjector;
import com.sybetra.gpay.ui.regularUser.promos.PromoRegularPresenter;
import com.sybetra.gpay.ui.regularUser.roomView.RoomViewFragment;
import com.sybetra.gpay.ui.regularUser.roomView.RoomViewFragment_MembersInjector;
import com.sybetra.gpay.ui.regularUser.roomView.RoomViewPresenter;
import com.sybetra.gpay.ui.regularUser.status.StatusFragment;
import com.sybetra.gpay.ui.regularUser.status.StatusFragment_MembersInjector;
import com.sybetra.gpay.ui.regularUser.status.StatusPresenter;
import com.sybetra.gpay.ui.regularUser.statusTabs.StatusTabsFragment;
import com.sybetra.gpay.ui.regularUser.statusTabs.StatusTabsFragment_MembersInjector;
import com.sybetra.gpay.ui.regularUser.statusTabs.StatusTabsPresenter;
import com.sybetra.gpay.ui.settings.SettingsFragment;
import com.sybetra.gpay.ui.settings.SettingsFragment_MembersInjector;
import com.sybetra.gpay.ui.settings.SettingsPresenter;
import com.sybetra.gpay.ui.settings.SettingsPresenter_Factory;
import com.sybetra.gpay.ui.settings.request_refund.RequestRefundDialog;
import com.sybetra.gpay.ui.settings.request_refund.RequestRefundDialog_MembersInjector;
import com.sybetra.gpay.ui.settings.request_refund.RequestRefundPresenter;
import com.sybetra.gpay.ui.utils.PhoneNumberManager;
import com.sybetra.gpay.ui.utils.PhoneNumberManager_Factory;
import com.sybetra.gpay.ui.utils.RateDialogHelper;
import com.sybetra.gpay.ui.utils.RateDialogHelper_Factory;
import com.sybetra.gpay.ui.utils.ResourceHelper;
import com.sybetra.gpay.ui.utils.ResourceHelper_Factory;
import com.sybetra.gpay.ui.utils.ResourcesManageHelper;
import com.sybetra.gpay.ui.utils.ResourcesManageHelper_MembersInjector;
import com.sybetra.gpay.ui.utils.TextUtils;
import com.sybetra.gpay.ui.utils.localdata.LocalData;
import com.sybetra.gpay.ui.utils.networkmanager.DefaultNetworkManager;
import com.sybetra.gpay.ui.utils.networkmanager.DefaultNetworkManager_Factory;
import com.sybetra.gpay.ui.utils.validators.EmailValidator;
import com.sybetra.gpay.ui.utils.validators.EmailValidator_Factory;
import com.sybetra.gpay.ui.utils.validators.PhoneNumberValidator_Factory;
import com.sybetra.gpay.ui.utils.validators.UserNameValidator;
import com.sybetra.gpay.ui.utils.validators.UserNameValidator_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Suppresses unchecked warnings, such as those from handing the raw-typed localSessionProvider to
 * factories whose parameters are typed providers. The class owns the app-wide singletons;
 * ActivityComponentImpl and FragmentComponentImpl below are inner classes that can only be created
 * from an existing instance of it.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached by DoubleCheck, so MainRegularActivity, the typed home presenters and the fragments
   * that take a bus all hold one shared Bus object.
   */
  private Provider<Bus> provideBusProvider;

  /**
   * One cached interceptor, built from LocalData. The OkHttpClient provider is constructed with
   * it, and LoginPresenter receives the very same instance.
   */
  private Provider<HostSelectionInterceptor> provideHostInterceptorProvider;

  /**
   * Kept as the concrete factory type and not wrapped in DoubleCheck. It is read only through
   * profileValidatorProvider, which is cached, so in practice its get() runs once per app
   * component.
   */
  private PhoneNumberValidator_Factory phoneNumberValidatorProvider;

  /**
   * Cached client assembled from the token and host interceptors; retrofitProvider is its only
   * consumer here.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * One Router per app component. Activities and fragments injected through any activity or
   * fragment component receive this same instance.
   */
  private Provider<Router> routerProvider;

  /**
   * Cached; built from the user-name, e-mail and phone validators and handed to every
   * ProfilePresenter.
   */
  private Provider<ProfileValidator> profileValidatorProvider;

  /**
   * Cached repository over app preferences and Gson. Every ReportsPresenter shares it, unlike the
   * ReportRepository, which is rebuilt per presenter.
   */
  private Provider<LocalReportRepository> localReportRepositoryProvider;

  /**
   * Cached interceptor. Its TokenManager comes from the uncached tokenManagerProvider, but state
   * still meets through the single LocalSession behind it.
   */
  private Provider<TokenInterceptor> tokenInterceptorProvider;

  private Provider<EmailValidator> emailValidatorProvider;

  private Provider<UserNameValidator> userNameValidatorProvider;

  /**
   * Cached Context. TextUtils, ResourceHelper, the network manager, the home admin presenter and
   * the Bluetooth interactor all draw from it.
   */
  private Provider<Context> provideContextProvider;

  private Provider<NotificationStarter> notificationStarterProvider;

  /**
   * Cached LocalData built from both preference providers. Many activities, fragments and
   * presenters read it, as do the host interceptor and Retrofit.
   */
  private Provider<LocalData> provideLocalDataProvider;

  /**
   * Stored so that later calls can reach the module method for the conduit-mode lifecycle helper
   * directly, outside any provider.
   */
  private ApplicationModule applicationModule;

  /**
   * Not cached. ActivityComponentImpl wraps it in TelemetryRepository_Factory, which feeds the
   * machines presenter provider.
   */
  private ApiModule_TelemetryApiFactory telemetryApiProvider;

  /**
   * Not cached, so every get() builds a new TokenManager. Each one wraps the same
   * DoubleCheck-backed LocalSession, so session state is shared through that session object rather
   * than through the manager.
   */
  private TokenManager_Factory tokenManagerProvider;

  /**
   * Not cached. ActivityComponentImpl feeds it to UsersRepository_Factory for the providers given
   * to the typed home presenters.
   */
  private ApiModule_UserApiFactory userApiProvider;

  private Provider<ResourceHelper> resourceHelperProvider;

  private Provider<LoginValidator> loginValidatorProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Cached Retrofit. All the API getters below and the two API factories take their service
   * objects from this one instance.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<Gson> gsonProvider;

  private Provider<LocaleManager> localeManagerProvider;

  private Provider<DefaultNetworkManager> defaultNetworkManagerProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<RateDialogHelper> rateDialogHelperProvider;

  /**
   * Raw-typed provider of the single LocalSession. Both getTokenManager and tokenManagerProvider
   * read from it, which makes it the shared state behind every TokenManager.
   */
  private Provider localSessionProvider;

  /**
   * Copied from the Builder, which supplies a default when none was given, so the API getters
   * below can rely on it after construction.
   */
  private ApiModule apiModule;

  /**
   * Separate cached preference store, used only as an input to LocalData.
   */
  private Provider<SharedPreferences> loginPreferencesProvider;

  /**
   * Cached app preference store. LocalData, LocalSession, LocalReportRepository, the notification
   * receiver, MainRegularActivity and MachinesDetailFragment share it.
   */
  private Provider<SharedPreferences> appPreferencesProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * The three host strategy providers have the same type and are told apart only by field. Each is
   * cached, and all three are injected into LoginPresenter.
   */
  private Provider<HostStrategy> debugHostStrategyProvider;

  private Provider<HostStrategy> productionHostStrategyProvider;

  private Provider<HostStrategy> testHostStrategyProvider;

  /**
   * Private: only Builder.build calls it, after the module checks pass. All providers are set
   * before any with() or inject() call can run.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers. The returned Builder must receive an ApplicationModule before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached here. Every call goes back to the ApiModule method with the shared Retrofit
   * instance, so all API objects hang off one client, one Gson and one set of interceptors.
   */
  private UsersApi getUsersApi() {
    return ApiModule_UserApiFactory.proxyUserApi(apiModule, retrofitProvider.get());
  }

  /**
   * Builds a new TokenManager on every call rather than caching one. For example,
   * MainRegularActivity's presenter, its mSessionManager field and its UsersRepository each end up
   * with a distinct TokenManager, yet all three read and write the same LocalSession.
   */
  private TokenManager getTokenManager() {
    return TokenManager_Factory.newTokenManager(localSessionProvider.get());
  }

  /**
   * Feeds both Authenticator and PinVerificationRepository. Each of those gets its own AuthApi
   * from the shared Retrofit.
   */
  private AuthApi getAuthApi() {
    return ApiModule_LoginApiFactory.proxyLoginApi(apiModule, retrofitProvider.get());
  }

  /**
   * Its only consumer here is MainRegularPresenter.
   */
  private UpdateUserAppInfoApi getUpdateUserAppInfoApi() {
    return ApiModule_UserAppInfoApiFactory.proxyUserAppInfoApi(apiModule, retrofitProvider.get());
  }

  /**
   * Backs TelemetryRepository. The provider-based path through telemetryApiProvider reaches the
   * same module method with the same Retrofit.
   */
  private TelemetryApi getTelemetryApi() {
    return ApiModule_TelemetryApiFactory.proxyTelemetryApi(apiModule, retrofitProvider.get());
  }

  /**
   * Used by DeviceRepository, MachinesInteractor and the admin machine, firmware and setup
   * presenters. Each call produces one for that caller only.
   */
  private DeviceApi getDeviceApi() {
    return ApiModule_DeviceApiFactory.proxyDeviceApi(apiModule, retrofitProvider.get());
  }

  /**
   * Feeds MainRegularPresenter, the machine detail presenter and the domestic presenters, each
   * through its own call.
   */
  private DomesticsApi getDomesticsApi() {
    return ApiModule_DomesticsApiFactory.proxyDomesticsApi(apiModule, retrofitProvider.get());
  }

  /**
   * Feeds MachinesInteractor, AdminRepository and the admin room, machine, firmware and setup
   * presenters.
   */
  private AdminApi getAdminApi() {
    return ApiModule_AdminApiFactory.proxyAdminApi(apiModule, retrofitProvider.get());
  }

  /**
   * Used only to build a ReportRepository for ReportsPresenter.
   */
  private ReportApi getReportApi() {
    return ApiModule_ReportApiFactory.proxyReportApi(apiModule, retrofitProvider.get());
  }

  /**
   * Used only to build RequestRefundRepository for the refund dialog's presenter.
   */
  private RequestRefundApi getRequestRefundApi() {
    return ApiModule_RefundApiFactory.proxyRefundApi(apiModule, retrofitProvider.get());
  }

  /**
   * Each factory receives the current value of the provider fields it is given, so a dependency's
   * field must be assigned before the line that uses it; otherwise the factory would hold null.
   * DoubleCheck wraps only the factory, so nothing is built here: objects appear on the first
   * get().
   */
  private void initialize(final Builder builder) {
    // Assigned first because LocalData, LocalSession and LocalReportRepository all take this
    // provider.
    this.appPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_AppPreferencesFactory.create(builder.applicationModule));
    this.notificationStarterProvider =
        DoubleCheck.provider(
            ApplicationModule_NotificationStarterFactory.create(builder.applicationModule));
    this.loginPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_LoginPreferencesFactory.create(builder.applicationModule));
    // Needs both preference providers, assigned just above. The host interceptor, Retrofit and
    // RateDialogHelper depend on this one in turn.
    this.provideLocalDataProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLocalDataFactory.create(
                builder.applicationModule, appPreferencesProvider, loginPreferencesProvider));
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    // Copied before retrofitProvider exists, which is harmless: the API getters only run after
    // initialize returns.
    this.apiModule = builder.apiModule;
    this.gsonProvider =
        DoubleCheck.provider(ApplicationModule_GsonFactory.create(builder.applicationModule));
    // Needs gsonProvider, set on the line before. Wrapping it in DoubleCheck is what makes every
    // TokenManager share one session.
    this.localSessionProvider =
        DoubleCheck.provider(
            LocalSession_Factory.create(
                appPreferencesProvider, gsonProvider));
    // Left unscoped; a plain factory whose get() yields a new TokenManager over the cached
    // session.
    this.tokenManagerProvider = TokenManager_Factory.create(localSessionProvider);
    // Takes tokenManagerProvider and gsonProvider, so both must already be set.
    this.tokenInterceptorProvider =
        DoubleCheck.provider(
            TokenInterceptor_Factory.create(
                tokenManagerProvider, gsonProvider));
    // Built from LocalData; must exist before the OkHttpClient line that follows.
    this.provideHostInterceptorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideHostInterceptorFactory.create(
                builder.applicationModule, provideLocalDataProvider));
    // Both interceptor providers are assigned above. The order of the two arguments is the order
    // the module factory expects, not a ranking.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            ApplicationModule_OkHttpClientFactory.create(
                builder.applicationModule,
                tokenInterceptorProvider,
                provideHostInterceptorProvider));
    // Because every link is lazy, the first retrofitProvider.get() (for example from getUsersApi)
    // builds in turn LocalData, Gson, LocalSession, the token and host interceptors, the
    // OkHttpClient and then Retrofit. Later calls reuse all of them.
    this.retrofitProvider =
        DoubleCheck.provider(
            ApplicationModule_RetrofitFactory.create(
                builder.applicationModule,
                provideLocalDataProvider,
                gsonProvider,
                okHttpClientProvider));
    // Cached LocaleManager shared by the login, recovery, sign-up and language presenters.
    this.localeManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_LocaleManagerFactory.create(builder.applicationModule));
    // Reuses the single Gson instance. The login, sign-up, PIN and room-machines flows all receive
    // this one ErrorHandler.
    this.errorHandlerProvider =
        DoubleCheck.provider(ErrorHandler_Factory.create(gsonProvider));
    // Has no dependencies. Caching it means LoginPresenters built across activities share one
    // validator.
    this.loginValidatorProvider = DoubleCheck.provider(LoginValidator_Factory.create());
    // Taken from the application module and cached.
    this.productionHostStrategyProvider =
        DoubleCheck.provider(
            ApplicationModule_ProductionHostStrategyFactory.create(builder.applicationModule));
    // Taken from the application module and cached.
    this.testHostStrategyProvider =
        DoubleCheck.provider(
            ApplicationModule_TestHostStrategyFactory.create(builder.applicationModule));
    // Taken from the application module and cached.
    this.debugHostStrategyProvider =
        DoubleCheck.provider(
            ApplicationModule_DebugHostStrategyFactory.create(builder.applicationModule));
    // Must precede the connectivity manager, network manager and resource helper lines that take
    // it.
    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    // Draws from the context provider assigned just above.
    this.connectivityManagerProvider =
      DoubleCheck.provider(
      ApplicationModule_ConnectivityManagerFactory.create(builder.applicationModule, provideContextProvider));
    // Takes both the context and connectivity manager providers, so it is placed after them.
    this.defaultNetworkManagerProvider =
      DoubleCheck.provider(DefaultNetworkManager_Factory.create(provideContextProvider, connectivityManagerProvider));
    // Stored for direct module calls. The conduit-mode helper is not put behind any provider, so
    // it is obtained afresh on each injection.
    this.applicationModule = builder.applicationModule;
    // Created from the application module and cached.
    this.provideBusProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideBusFactory.create(builder.applicationModule));
    // Router takes no dependencies here; DoubleCheck makes it one shared instance.
    this.routerProvider =
        DoubleCheck.provider(Router_Factory.create());
    // Depends on LocalData, assigned near the start.
    this.rateDialogHelperProvider =
        DoubleCheck.provider(RateDialogHelper_Factory.create(provideLocalDataProvider));
    // Placed after retrofitProvider so it captures the cached Retrofit provider rather than null.
    this.userApiProvider = ApiModule_UserApiFactory.create(builder.apiModule, retrofitProvider);
    // Placed after retrofitProvider for the same reason.
    this.telemetryApiProvider =
        ApiModule_TelemetryApiFactory.create(builder.apiModule, retrofitProvider);
    // Depends on the context provider assigned above.
    this.resourceHelperProvider =
        DoubleCheck.provider(ResourceHelper_Factory.create(provideContextProvider));
    // Cached, and set before profileValidatorProvider so that factory captures it.
    this.userNameValidatorProvider = DoubleCheck.provider(UserNameValidator_Factory.create());
    // Cached, and set before profileValidatorProvider so that factory captures it.
    this.emailValidatorProvider = DoubleCheck.provider(EmailValidator_Factory.create());
    // Its PhoneNumberManager comes from PhoneNumberManager_Factory, whereas the login and profile
    // flows below call new PhoneNumberManager() directly.
    this.phoneNumberValidatorProvider =
        PhoneNumberValidator_Factory.create(PhoneNumberManager_Factory.create());
    // All three validator fields are assigned on the lines above. Reordering them below this line
    // would pass null into the factory.
    this.profileValidatorProvider =
        DoubleCheck.provider(
            ProfileValidator_Factory.create(
                userNameValidatorProvider, emailValidatorProvider, phoneNumberValidatorProvider));
    // Shares the app preferences and Gson singletons with LocalSession.
    this.localReportRepositoryProvider =
        DoubleCheck.provider(
            LocalReportRepository_Factory.create(appPreferencesProvider, gsonProvider));
  }

  /**
   * Forwards to the private helper, which fills the receiver's fields from the cached app-level
   * providers.
   */
  @Override
  public void inject(NotificationReceiver notificationReceiver) {
    injectNotificationReceiver(notificationReceiver);
  }

  @Override
  public void inject(ResourcesManageHelper resourcesManageHelper) {
    injectResourcesManageHelper(resourcesManageHelper);
  }

  /**
   * Every call creates a new activity component. Its TextUtils cache belongs to that instance,
   * while it still reads this component's singletons.
   */
  @Override
  public ActivityComponent with(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * All three values come from cached providers, so every receiver gets the same preferences,
   * NotificationStarter and LocalData objects.
   */
  private NotificationReceiver injectNotificationReceiver(NotificationReceiver instance) {
    NotificationReceiver_MembersInjector.injectPrefs(instance, appPreferencesProvider.get());
    NotificationReceiver_MembersInjector.injectNotificationStarter(
        instance, notificationStarterProvider.get());
    NotificationReceiver_MembersInjector.injectLocalData(instance, provideLocalDataProvider.get());
    return instance;
  }

  /**
   * Sets the Application from the cached provider. It is the only member this helper receives
   * here.
   */
  private ResourcesManageHelper injectResourcesManageHelper(ResourcesManageHelper instance) {
    ResourcesManageHelper_MembersInjector.injectApplication(
        instance, provideApplicationProvider.get());
    return instance;
  }

  @Override
  public void inject(GPayApplication gPayApplication) {}

  /**
   * Collects the two modules. Only the ApplicationModule is mandatory.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private ApiModule apiModule;

    private Builder() {}

    /**
     * For example, builder().applicationModule(m).build() fills in a default new ApiModule() and
     * constructs the component, while builder().build() with no ApplicationModule throws
     * IllegalStateException naming the module class.
     */
    public AppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at this call on a null argument, so a
     * bad value fails here rather than at build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional. A null argument throws here, while never calling it lets build() supply a default
     * module.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }

  /**
   * Non-static inner class, so it reads the enclosing component's providers and getters directly.
   * Presenters and repositories it builds are mostly uncached; only TextUtils is cached per
   * instance.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Cached per activity component. Two activity components each get their own TextUtils, while
     * fragments created under one of them share its instance.
     */
    private Provider<TextUtils> provideTextUtilsProvider;

    /**
     * Not cached. It feeds machinesPresenterProvider in every fragment component created from this
     * instance.
     */
    private TelemetryRepository_Factory telemetryRepositoryProvider;

    /**
     * Not cached. Each get() builds a UsersRepository with a new UsersApi and TokenManager,
     * matching what getUsersRepository produces, but through providers so the typed presenter
     * factories can resolve it lazily.
     */
    private UsersRepository_Factory usersRepositoryProvider;

    private ActivityModule activityModule;

    /**
     * Called only from the outer with(), after the outer initialize has set every provider this
     * one reads.
     */
    private ActivityComponentImpl(ActivityModule activityModule) {
      initialize(activityModule);
    }

    /**
     * Builds a fresh repository on every call. Sign-up, profile, funds and other flows each hold
     * their own repository, with separate API and TokenManager objects over the shared Retrofit
     * and LocalSession.
     */
    private UsersRepository getUsersRepository() {
      return new UsersRepository(DaggerAppComponent.this.getUsersApi(), DaggerAppComponent.this.getTokenManager());
    }

    /**
     * Each EntryActivity injection gets a new presenter wired to a new UsersRepository.
     */
    private EntryPresenter getEntryPresenter() {
      return new EntryPresenter(getUsersRepository());
    }

    /**
     * Not cached. The login, recovery, sign-up and main presenters each receive their own
     * Authenticator, built from a new AuthApi and TokenManager.
     */
    private Authenticator getAuthenticator() {
      return new Authenticator(DaggerAppComponent.this.getAuthApi(), DaggerAppComponent.this.getTokenManager());
    }

    /**
     * Construction runs first with the eight constructor dependencies; injectLoginPresenter then
     * adds the three host strategies. Code in the constructor therefore cannot see those
     * strategies yet.
     */
    private LoginPresenter getLoginPresenter() {
      return injectLoginPresenter(
              LoginPresenter_Factory.newLoginPresenter(
                      getAuthenticator(),
                      getUsersRepository(),
                      DaggerAppComponent.this.getTokenManager(),
                      provideLocalDataProvider.get(),
                      provideHostInterceptorProvider.get(),
                      localeManagerProvider.get(),
                      errorHandlerProvider.get(),
                      loginValidatorProvider.get()));
    }

    /**
     * Built fresh per RecoveryActivity, with its own Authenticator and the shared LocaleManager.
     */
    private RecoveryPresenter getRecoveryPresenter() {
      return new RecoveryPresenter(getAuthenticator(), localeManagerProvider.get());
    }

    /**
     * Two phases: the constructor gets the authenticator, locale manager and a new
     * PhoneNumberManager, and injectSignupPresenter then sets the users repository and error
     * handler.
     */
    private SignupPresenter getSignupPresenter() {
      return injectSignupPresenter(
              SignupPresenter_Factory.newSignupPresenter(
                      getAuthenticator(), localeManagerProvider.get(), new PhoneNumberManager()));
    }

    /**
     * Each call wraps a new TelemetryApi from the shared Retrofit.
     */
    private TelemetryRepository getTelemetryRepository() {
      return new TelemetryRepository(DaggerAppComponent.this.getTelemetryApi());
    }

    /**
     * Not cached. Admin fragments and machine presenters each end up with their own
     * DeviceRepository.
     */
    private DeviceRepository getDeviceRepository() {
      return new DeviceRepository(DaggerAppComponent.this.getDeviceApi());
    }

    /**
     * Constructor dependencies come first; injectMainRegularPresenter then sets the conduit-mode
     * helper straight from the application module.
     */
    private MainRegularPresenter getMainRegularPresenter() {
      return injectMainRegularPresenter(
              MainRegularPresenter_Factory.newMainRegularPresenter(
                      defaultNetworkManagerProvider.get(),
                      DaggerAppComponent.this.getUpdateUserAppInfoApi(),
                      getTelemetryRepository(),
                      getDeviceRepository(),
                      DaggerAppComponent.this.getTokenManager(),
                      DaggerAppComponent.this.getDomesticsApi(),
                      getAuthenticator()));
    }

    /**
     * Each PinDialog gets its own repository, combining a new AuthApi and a new TokenManager.
     */
    private PinVerificationRepository getPinVerificationRepository() {
      return new PinVerificationRepository(DaggerAppComponent.this.getAuthApi(), DaggerAppComponent.this.getTokenManager());
    }

    /**
     * Pairs a fresh repository with the shared ErrorHandler.
     */
    private PinVerificationPresenter getPinVerificationPresenter() {
      return new PinVerificationPresenter(getPinVerificationRepository(), errorHandlerProvider.get());
    }

    /**
     * The outer providers are fully set before any ActivityComponentImpl exists, so reading them
     * here is safe with respect to order. Only the activity-level fields need to be assigned in
     * sequence.
     */
    private void initialize(final ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      // Cached for the lifetime of this activity component. The FragmentComponentImpl presenters
      // and MachinesDetailFragment reuse it.
      this.provideTextUtilsProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideTextUtilsFactory.create(
                  activityModule, DaggerAppComponent.this.provideContextProvider));
      // Combines the outer user API and token manager providers, both uncached, into a provider of
      // new repositories.
      this.usersRepositoryProvider =
          UsersRepository_Factory.create(DaggerAppComponent.this.userApiProvider, DaggerAppComponent.this.tokenManagerProvider);
      // Wraps the outer uncached telemetry API provider.
      this.telemetryRepositoryProvider =
          TelemetryRepository_Factory.create(DaggerAppComponent.this.telemetryApiProvider);
    }

    /**
     * Each inject override forwards to its private injectX helper, which fills the target's
     * members and returns it.
     */
    @Override
    public void inject(EntryActivity entryActivity) {
      injectEntryActivity(entryActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(RecoveryActivity recoveryActivity) {
      injectRecoveryActivity(recoveryActivity);
    }

    @Override
    public void inject(SignupActivity signupActivity) {
      injectSignupActivity(signupActivity);
    }

    @Override
    public void inject(MainRegularActivity mainRegularActivity) {
      injectMainRegularActivity(mainRegularActivity);
    }

    @Override
    public void inject(MachineSetupActivity machineSetupActivity) {
      injectMachineSetupActivity(machineSetupActivity);
    }

    @Override
    public void inject(HomeDetailActionsActivity homeDetailActionsActivity) {
      injectHomeDetailActionsActivity(homeDetailActionsActivity);
    }

    @Override
    public void inject(PinDialog pinDialog) {
      injectPinDialog(pinDialog);
    }

    /**
     * Each call creates a new fragment component. Its cached presenters are private to that
     * instance, so fragments injected through different FragmentComponentImpl objects get
     * different presenter instances.
     */
    @Override
    public FragmentComponent with(FragmentModule fragmentModule) {
      return new FragmentComponentImpl(fragmentModule);
    }

    /**
     * The presenter is set first through the base activity injector, then the session manager;
     * both come from fresh objects.
     */
    private EntryActivity injectEntryActivity(EntryActivity instance) {
      BaseActivity_MembersInjector.injectSetPresenter(instance, getEntryPresenter());
      EntryActivity_MembersInjector.injectMSessionManager(instance, getTokenManager());
      return instance;
    }

    /**
     * All three strategies are cached app-wide, so every LoginPresenter shares the same
     * production, test and debug HostStrategy objects.
     */
    private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
      LoginPresenter_MembersInjector.injectProductionHostStrategy(
          instance, productionHostStrategyProvider.get());
      LoginPresenter_MembersInjector.injectTestHostStrategy(
          instance, testHostStrategyProvider.get());
      LoginPresenter_MembersInjector.injectDebugHostStrategy(
          instance, debugHostStrategyProvider.get());
      return instance;
    }

    /**
     * Each LoginActivity gets a new LoginPresenter, but the interceptor, locale manager, error
     * handler and validator inside it are shared singletons.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectSetPresenter(instance, getLoginPresenter());
      return instance;
    }

    /**
     * Only the presenter is set for this activity.
     */
    private RecoveryActivity injectRecoveryActivity(RecoveryActivity instance) {
      BaseActivity_MembersInjector.injectSetPresenter(instance, getRecoveryPresenter());

      return instance;
    }

    /**
     * Runs after construction, so the UsersRepository and ErrorHandler become available only after
     * the presenter's constructor has finished.
     */
    private SignupPresenter injectSignupPresenter(SignupPresenter instance) {
      SignupPresenter_MembersInjector.injectUsersRepository(instance, getUsersRepository());
      SignupPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * Sets the newly assembled presenter, then the shared LocalData.
     */
    private SignupActivity injectSignupActivity(SignupActivity instance) {
      BaseActivity_MembersInjector.injectSetPresenter(instance, getSignupPresenter());
      SignupActivity_MembersInjector.injectLocalData(instance, provideLocalDataProvider.get());
      return instance;
    }

    /**
     * The helper is fetched by calling the module method directly with the stored application
     * module, with no provider or caching on this path.
     */
    private MainRegularPresenter injectMainRegularPresenter(MainRegularPresenter instance) {
      MainRegularPresenter_MembersInjector.injectConduitModeLifeCycleHelper(
          instance,
          ApplicationModule_ConduitModeLifeCycleHelperFactory.proxyConduitModeLifeCycleHelper(
              DaggerAppComponent.this.applicationModule));
      return instance;
    }

    /**
     * Wires eight members. The presenter, the session manager and the users repository each carry
     * a separate TokenManager, while the bus, preferences, LocalData, router and rate helper are
     * the app-wide cached instances.
     */
    private MainRegularActivity injectMainRegularActivity(MainRegularActivity instance) {
      BaseActivity_MembersInjector.injectSetPresenter(instance, getMainRegularPresenter());
      MainRegularActivity_MembersInjector.injectMBus(instance, provideBusProvider.get());
      MainRegularActivity_MembersInjector.injectMSessionManager(instance, getTokenManager());
      MainRegularActivity_MembersInjector.injectUsersRepository(instance, getUsersRepository());
      MainRegularActivity_MembersInjector.injectPrefs(instance, appPreferencesProvider.get());
      MainRegularActivity_MembersInjector.injectLocalData(instance, provideLocalDataProvider.get());
      MainRegularActivity_MembersInjector.injectRouter(instance, routerProvider.get());
      MainRegularActivity_MembersInjector.injectRateDialogHelper(
          instance, rateDialogHelperProvider.get());
      return instance;
    }

    /**
     * This presenter is constructed directly with no arguments, so it gets nothing from the graph.
     */
    private MachineSetupActivity injectMachineSetupActivity(MachineSetupActivity instance) {
      BaseActivity_MembersInjector.injectSetPresenter(instance, new MachineSetupPresenter());
      return instance;
    }

    /**
     * This presenter also uses a no-argument constructor and draws nothing from the graph.
     */
    private HomeDetailActionsActivity injectHomeDetailActionsActivity(
        HomeDetailActionsActivity instance) {
      BaseActivity_MembersInjector.injectSetPresenter(instance, new HomeDetailActionsPresenter());
      return instance;
    }

    /**
     * Each dialog gets its own presenter; only the ErrorHandler inside it is shared.
     */
    private PinDialog injectPinDialog(PinDialog instance) {
      PinDialog_MembersInjector.injectPresenter(instance, getPinVerificationPresenter());
      return instance;
    }

    /**
     * Inner class of the activity component, so it can reach both enclosing levels through
     * ActivityComponentImpl.this and DaggerAppComponent.this. Five presenters are cached per
     * instance; the rest are built per injection.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
      /**
       * Cached per fragment component. Built from the token manager, LocalData and ResourceHelper
       * providers.
       */
      private Provider<SettingsPresenter> settingsPresenterProvider;

      /**
       * Cached per fragment component. Injecting two HomeRegularFragments through the same
       * component gives both the same presenter.
       */
      private Provider<HomeRegularContract.HomeRegularPresenter<HomeRegularContract.HomeRegularView>>
          provideHomeRegularPresenterProvider;

      /**
       * Cached per fragment component, with a TelemetryRepository drawn from the activity-level
       * uncached provider.
       */
      private Provider<MachinesPresenter> machinesPresenterProvider;

      /**
       * Cached per fragment component. Its factory takes no dependencies here.
       */
      private Provider<HistoryPresenter> historyPresenterProvider;

      /**
       * Cached per fragment component. It receives the context, token manager, text utils, users
       * repository and bus as providers.
       */
      private Provider<HomeAdminContract.HomeAdminPresenter<HomeAdminContract.HomeAdminView>>
          provideHomeAdminPresenterProvider;

      /**
       * Created only through ActivityComponentImpl.with, so both enclosing levels are already
       * initialized.
       */
      private FragmentComponentImpl(FragmentModule fragmentModule) {
        initialize(fragmentModule);
      }

      /**
       * Not cached. Each caller gets an interactor with its own users, admin and device API
       * objects.
       */
      private MachinesInteractor getMachinesInteractor() {
        return new MachinesInteractor(
                DaggerAppComponent.this.getUsersApi(),
                DaggerAppComponent.this.getAdminApi(),
                DaggerAppComponent.this.getDeviceApi());
      }

      /**
       * Built fresh on each call. MachinesFragment and RoomViewFragment therefore each hold a
       * separate RoomViewPresenter and a separate interactor.
       */
      private RoomViewPresenter getRoomViewPresenter() {
        return new RoomViewPresenter(getMachinesInteractor());
      }

      /**
       * Used by both MachinesDetailFragment and RoomMachinesDialog. Each call yields an
       * independent presenter with its own interactor, device repository and domestics API.
       */
      private MachinesDetailPresenter getMachinesDetailPresenter() {
        return new MachinesDetailPresenter(getMachinesInteractor(), ActivityComponentImpl.this.getDeviceRepository(), DaggerAppComponent.this.getDomesticsApi());
      }

      /**
       * Takes the activity-level cached TextUtils and the app-wide ResourceHelper, plus a fresh
       * TokenManager and UsersRepository.
       */
      private FundsPresenter getFundsPresenter() {
        return FundsPresenter_Factory.newFundsPresenter(
                DaggerAppComponent.this.getTokenManager(),
                ActivityComponentImpl.this.getUsersRepository(),
                ActivityComponentImpl.this.provideTextUtilsProvider.get(),
                resourceHelperProvider.get());
      }

      /**
       * Each call gives a new presenter over a new AdminApi.
       */
      private RoomSetupPresenter getRoomSetupPresenter() {
        return new RoomSetupPresenter(DaggerAppComponent.this.getAdminApi());
      }

      /**
       * Combines two new API objects with a new DeviceRepository.
       */
      private MachinesAdminPresenter getMachinesAdminPresenter() {
        return new MachinesAdminPresenter(
                DaggerAppComponent.this.getAdminApi(),
                DaggerAppComponent.this.getDeviceApi(),
                ActivityComponentImpl.this.getDeviceRepository());
      }

      /**
       * Fresh interactor and device repository on every call.
       */
      private StatusPresenter getStatusPresenter() {
        return new StatusPresenter(getMachinesInteractor(), ActivityComponentImpl.this.getDeviceRepository());
      }

      /**
       * Receives a UsersApi directly and another inside the new UsersRepository, plus the shared
       * ProfileValidator and a directly created PhoneNumberManager.
       */
      private ProfilePresenter getProfilePresenter() {
        return new ProfilePresenter(
                DaggerAppComponent.this.getUsersApi(),
                ActivityComponentImpl.this.getUsersRepository(),
                provideLocalDataProvider.get(),
                DaggerAppComponent.this.getTokenManager(),
                new PhoneNumberManager(),
                profileValidatorProvider.get());
      }

      /**
       * New presenter per call, backed by a new DomesticsApi and a new UsersRepository.
       */
      private DomesticPresenter getDomesticPresenter() {
        return new DomesticPresenter(
                DaggerAppComponent.this.getDomesticsApi(), ActivityComponentImpl.this.getUsersRepository());
      }

      /**
       * Combines a new UsersApi and TokenManager with the shared LocalData.
       */
      private ChangePasswordPresenter getChangePasswordPresenter() {
        return new ChangePasswordPresenter(
                DaggerAppComponent.this.getUsersApi(),
                DaggerAppComponent.this.getTokenManager(),
                provideLocalDataProvider.get());
      }

      /**
       * New presenter per call, wrapping a new UsersApi.
       */
      private ReferAFriendPresenter getReferAFriendPresenter() {
        return new ReferAFriendPresenter(DaggerAppComponent.this.getUsersApi());
      }

      /**
       * New presenter per call, wrapping a new DomesticsApi.
       */
      private DomesticsPresenter getDomesticsPresenter() {
        return new DomesticsPresenter(DaggerAppComponent.this.getDomesticsApi());
      }

      /**
       * Mirrors the funds presenter's inputs and adds a separate UsersApi.
       */
      private AutoReloadPresenter getAutoReloadPresenter() {
        return new AutoReloadPresenter(
            DaggerAppComponent.this.getTokenManager(),
            DaggerAppComponent.this.getUsersApi(),
            ActivityComponentImpl.this.getUsersRepository(),
            ActivityComponentImpl.this.provideTextUtilsProvider.get(),
            resourceHelperProvider.get());
      }

      /**
       * New presenter per call, combining a new DomesticsApi with a new UsersRepository.
       */
      private SignUpDomesticPresenter getSignUpDomesticPresenter() {
        return new SignUpDomesticPresenter(
            DaggerAppComponent.this.getDomesticsApi(), ActivityComponentImpl.this.getUsersRepository());
      }

      /**
       * New presenter per call, wrapping a new AdminApi.
       */
      private MachineSetupAccountPresenter getMachineSetupAccountPresenter() {
        return new MachineSetupAccountPresenter(DaggerAppComponent.this.getAdminApi());
      }

      /**
       * New presenter per call, wrapping a new AdminApi.
       */
      private MachineSetupLocationPresenter getMachineSetupLocationPresenter() {
        return new MachineSetupLocationPresenter(DaggerAppComponent.this.getAdminApi());
      }

      /**
       * Pairs a new UsersApi with the app-wide ResourceHelper.
       */
      private HistoryTabsPresenter getHistoryTabsPresenter() {
        return new HistoryTabsPresenter(DaggerAppComponent.this.getUsersApi(), resourceHelperProvider.get());
      }

      /**
       * Not cached, in contrast with the shared LocalReportRepository passed alongside it.
       */
      private ReportRepository getReportRepository() {
        return new ReportRepository(DaggerAppComponent.this.getReportApi());
      }

      /**
       * Combines a fresh remote repository with the app-wide local one.
       */
      private ReportsPresenter getReportsPresenter() {
        return ReportsPresenter_Factory.newReportsPresenter(getReportRepository(), localReportRepositoryProvider.get());
      }

      /**
       * Combines a new TokenManager, AdminApi, DeviceApi and DeviceRepository.
       */
      private FirmwareCollectionPresenter getFirmwareCollectionPresenter() {
        return new FirmwareCollectionPresenter(
                DaggerAppComponent.this.getTokenManager(),
                DaggerAppComponent.this.getAdminApi(),
                DaggerAppComponent.this.getDeviceApi(),
                ActivityComponentImpl.this.getDeviceRepository());
      }

      /**
       * Built per call; FirmwareCollectionFragment is its only consumer.
       */
      private AdminRepository getAdminRepository() {
        return new AdminRepository(DaggerAppComponent.this.getAdminApi());
      }

      /**
       * Reads the app-wide Context immediately through get(), so that context exists as soon as
       * the interactor does.
       */
      private DefaultBluetoothInteractor getDefaultBluetoothInteractor() {
        return DefaultBluetoothInteractor_Factory.newDefaultBluetoothInteractor(DaggerAppComponent.this.provideContextProvider.get());
      }

      /**
       * Each MachineControlFragment gets its own Bluetooth interactor.
       */
      private MachineControlPresenter getMachineControlPresenter() {
        return new MachineControlPresenter(getDefaultBluetoothInteractor());
      }

      /**
       * Same inputs as the machines admin presenter, assembled through the class's static factory
       * method.
       */
      private MachineSetupAdminPresenter getMachineSetupAdminPresenter() {
        return MachineSetupAdminPresenter_Factory.newMachineSetupAdminPresenter(
                DaggerAppComponent.this.getAdminApi(),
                DaggerAppComponent.this.getDeviceApi(),
                ActivityComponentImpl.this.getDeviceRepository());
      }

      /**
       * Not cached; created per refund presenter.
       */
      private RequestRefundRepository getRequestRefundRepository() {
        return new RequestRefundRepository(DaggerAppComponent.this.getRequestRefundApi());
      }

      /**
       * Each RequestRefundDialog gets its own presenter and repository.
       */
      private RequestRefundPresenter getRequestRefundPresenter() {
        return new RequestRefundPresenter(getRequestRefundRepository());
      }

      /**
       * Pairs a new UsersRepository with the shared LocaleManager.
       */
      private SelectLanguagePresenter getSelectLanguagePresenter() {
        return SelectLanguagePresenter_Factory.newSelectLanguagePresenter(
                ActivityComponentImpl.this.getUsersRepository(), localeManagerProvider.get());
      }

      /**
       * All five providers are assigned before any inject method can run, because the constructor
       * calls this method. The factories receive providers, not objects, so nothing is built until
       * the first get().
       */
      private void initialize(final FragmentModule fragmentModule) {
        this.historyPresenterProvider =
            DoubleCheck.provider(HistoryPresenter_Factory.create());
        // Each of the five inputs is a provider, resolved on first get(). The TokenManager and
        // UsersRepository are then freshly made, while the context, TextUtils and bus are cached
        // ones.
        this.provideHomeAdminPresenterProvider =
            DoubleCheck.provider(
                TypedPresentersModule_ProvideHomeAdminPresenterFactory.create(
                    DaggerAppComponent.this.provideContextProvider,
                    DaggerAppComponent.this.tokenManagerProvider,
                    ActivityComponentImpl.this.provideTextUtilsProvider,
                    ActivityComponentImpl.this.usersRepositoryProvider,
                    DaggerAppComponent.this.provideBusProvider));
        // Same pattern as the admin home presenter, but without the context provider.
        this.provideHomeRegularPresenterProvider =
            DoubleCheck.provider(
                TypedPresentersModule_ProvideHomeRegularPresenterFactory.create(
                    DaggerAppComponent.this.tokenManagerProvider,
                    ActivityComponentImpl.this.provideTextUtilsProvider,
                    ActivityComponentImpl.this.usersRepositoryProvider,
                    DaggerAppComponent.this.provideBusProvider));
        // Cached per fragment component, so MachinesFragments injected through the same instance
        // share it.
        this.machinesPresenterProvider =
            DoubleCheck.provider(
                MachinesPresenter_Factory.create(ActivityComponentImpl.this.telemetryRepositoryProvider));
        // Reads outer-level cached providers for LocalData and ResourceHelper, and the uncached
        // token manager provider.
        this.settingsPresenterProvider =
            DoubleCheck.provider(
                SettingsPresenter_Factory.create(
                    DaggerAppComponent.this.tokenManagerProvider,
                    DaggerAppComponent.this.provideLocalDataProvider,
                    DaggerAppComponent.this.resourceHelperProvider));
      }

      /**
       * These overrides only forward to the matching injectX helper below; the wiring lives in
       * those helpers.
       */
      @Override
      public void inject(HistoryFragment historyFragment) {
        injectHistoryFragment(historyFragment);
      }

      @Override
      public void inject(HomeAdminFragment homeAdminFragment) {
        injectHomeAdminFragment(homeAdminFragment);
      }

      @Override
      public void inject(HomeRegularFragment homeRegularFragment) {
        injectHomeRegularFragment(homeRegularFragment);
      }

      @Override
      public void inject(MachinesFragment machinesFragment) {
        injectMachinesFragment(machinesFragment);
      }

      @Override
      public void inject(MachinesDetailFragment machinesDetailFragment) {
        injectMachinesDetailFragment(machinesDetailFragment);
      }

      @Override
      public void inject(FundsFragment fundsFragment) {
        injectFundsFragment(fundsFragment);
      }

      @Override
      public void inject(RoomSetupFragment roomSetupFragment) {
        injectRoomSetupFragment(roomSetupFragment);
      }

      @Override
      public void inject(MachinesAdminFragment machinesAdminFragment) {
        injectMachinesAdminFragment(machinesAdminFragment);
      }

      @Override
      public void inject(StatusFragment statusFragment) {
        injectStatusFragment(statusFragment);
      }

      @Override
      public void inject(StatusTabsFragment statusTabsFragment) {
        injectStatusTabsFragment(statusTabsFragment);
      }

      @Override
      public void inject(ProfileFragment profileFragment) {
        injectProfileFragment(profileFragment);
      }

      @Override
      public void inject(DomesticFragment domesticFragment) {
        injectDomesticFragment(domesticFragment);
      }

      @Override
      public void inject(ChangePasswordFragment changePasswordFragment) {
        injectChangePasswordFragment(changePasswordFragment);
      }

      @Override
      public void inject(ReferAFriendFragment referAFriendFragment) {
        injectReferAFriendFragment(referAFriendFragment);
      }

      @Override
      public void inject(RoomViewFragment roomViewFragment) {
        injectRoomViewFragment(roomViewFragment);
      }

      @Override
      public void inject(DomesticsFragment domesticsFragment) {
        injectDomesticsFragment(domesticsFragment);
      }

      @Override
      public void inject(AutoReloadFragment autoReloadFragment) {
        injectAutoReloadFragment(autoReloadFragment);
      }

      @Override
      public void inject(SignUpDomesticFragment signUpDomesticFragment) {
        injectSignUpDomesticFragment(signUpDomesticFragment);
      }

      @Override
      public void inject(RoomMachinesDialog roomMachinesDialog) {
        injectRoomMachinesDialog(roomMachinesDialog);
      }

      @Override
      public void inject(PromoRegularFragment promoRegularFragment) {
        injectPromoRegularFragment(promoRegularFragment);
      }

      @Override
      public void inject(MachineSetupAccountFragment machineSetupAccountFragment) {
        injectMachineSetupAccountFragment(machineSetupAccountFragment);
      }

      @Override
      public void inject(MachineSetupLocationFragment machineSetupLocationFragment) {
        injectMachineSetupLocationFragment(machineSetupLocationFragment);
      }

      @Override
      public void inject(MachineSetupCompleteFragment machineSetupCompleteFragment) {
        injectMachineSetupCompleteFragment(machineSetupCompleteFragment);
      }

      @Override
      public void inject(HistoryTabsFragment historyTabsFragment) {
        injectHistoryTabsFragment(historyTabsFragment);
      }

      @Override
      public void inject(ReportsFragment reportsFragment) {
        injectReportsFragment(reportsFragment);
      }

      @Override
      public void inject(FirmwareCollectionFragment firmwareCollectionFragment) {
        injectFirmwareCollectionFragment(firmwareCollectionFragment);
      }

      @Override
      public void inject(MachineControlFragment machineControlFragment) {
        injectMachineControlFragment(machineControlFragment);
      }

      @Override
      public void inject(SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
      }

      @Override
      public void inject(MachineSetupAdminFragment machineSetupAdminFragment) {
        injectMachineSetupAdminFragment(machineSetupAdminFragment);
      }

      @Override
      public void inject(RequestRefundDialog dialog) {
        injectRequestRefundDialog(dialog);
      }

      @Override
      public void inject(SelectLanguageDialog selectLanguageDialog) {
        injectSelectLanguageDialog(selectLanguageDialog);
      }

      /**
       * Hands over the per-component cached HistoryPresenter.
       */
      private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, historyPresenterProvider.get());
        return instance;
      }

      /**
       * Hands over the cached admin presenter, then the app-wide Router.
       */
      private HomeAdminFragment injectHomeAdminFragment(HomeAdminFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, provideHomeAdminPresenterProvider.get());
        HomeAdminFragment_MembersInjector.injectRouter(instance, routerProvider.get());
        return instance;
      }

      /**
       * Hands over the cached regular presenter, then the app-wide Router.
       */
      private HomeRegularFragment injectHomeRegularFragment(HomeRegularFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, provideHomeRegularPresenterProvider.get());
        HomeRegularFragment_MembersInjector.injectRouter(instance, routerProvider.get());
        return instance;
      }

      /**
       * Receives two presenters: the cached MachinesPresenter as its base presenter and a newly
       * built RoomViewPresenter as an extra field.
       */
      private MachinesFragment injectMachinesFragment(MachinesFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, machinesPresenterProvider.get());
        MachinesFragment_MembersInjector.injectMBus(instance, provideBusProvider.get());
        MachinesFragment_MembersInjector.injectRoomViewPresenter(instance, getRoomViewPresenter());
        MachinesFragment_MembersInjector.injectMSessionManager(instance, DaggerAppComponent.this.getTokenManager());
        return instance;
      }

      /**
       * injectBus and injectMBus both receive the one cached Bus, so the two fields refer to the
       * same object. TextUtils comes from the enclosing activity component's cache.
       */
      private MachinesDetailFragment injectMachinesDetailFragment(MachinesDetailFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getMachinesDetailPresenter());
        MachinesDetailFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
        MachinesDetailFragment_MembersInjector.injectMSessionManager(instance, DaggerAppComponent.this.getTokenManager());
        MachinesDetailFragment_MembersInjector.injectMBus(instance, provideBusProvider.get());
        MachinesDetailFragment_MembersInjector.injectPrefs(instance, appPreferencesProvider.get());
        MachinesDetailFragment_MembersInjector.injectConduitModeLifeCycleHelper(
              instance,
              ApplicationModule_ConduitModeLifeCycleHelperFactory.proxyConduitModeLifeCycleHelper(
                  DaggerAppComponent.this.applicationModule));
        MachinesDetailFragment_MembersInjector.injectTextUtils(instance, provideTextUtilsProvider.get());
        MachinesDetailFragment_MembersInjector.injectLocalData(instance, DaggerAppComponent.this.provideLocalDataProvider.get());
        return instance;
      }

      /**
       * New funds presenter plus the shared Router.
       */
      private FundsFragment injectFundsFragment(FundsFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getFundsPresenter());
        FundsFragment_MembersInjector.injectRouter(instance, routerProvider.get());
        return instance;
      }

      /**
       * New room presenter plus the shared Bus.
       */
      private RoomSetupFragment injectRoomSetupFragment(RoomSetupFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getRoomSetupPresenter());
        RoomSetupFragment_MembersInjector.injectMBus(instance, provideBusProvider.get());
        return instance;
      }

      /**
       * New admin presenter plus the shared Bus and LocalData.
       */
      private MachinesAdminFragment injectMachinesAdminFragment(MachinesAdminFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getMachinesAdminPresenter());
        MachinesAdminFragment_MembersInjector.injectMBus(instance, provideBusProvider.get());
        MachinesAdminFragment_MembersInjector.injectLocalData(instance, provideLocalDataProvider.get());
        return instance;
      }

      /**
       * The conduit-mode helper is obtained by a direct module call here as well, so it is not one
       * of the cached instances.
       */
      private StatusFragment injectStatusFragment(StatusFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getStatusPresenter());
        StatusFragment_MembersInjector.injectMSessionManager(instance, getTokenManager());
        StatusFragment_MembersInjector.injectMBus(instance, provideBusProvider.get());
        StatusFragment_MembersInjector.injectConduitModeLifeCycleHelper(
              instance,
              ApplicationModule_ConduitModeLifeCycleHelperFactory.proxyConduitModeLifeCycleHelper(
                  DaggerAppComponent.this.applicationModule));
        StatusFragment_MembersInjector.injectLocalData(instance, provideLocalDataProvider.get());
        return instance;
      }

      /**
       * The presenter is constructed directly; only the session manager comes from the graph.
       */
      private StatusTabsFragment injectStatusTabsFragment(StatusTabsFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, new StatusTabsPresenter());
        StatusTabsFragment_MembersInjector.injectMSessionManager(instance, getTokenManager());
        return instance;
      }

      /**
       * The presenter and the fragment's mSessionManager hold different TokenManager objects over
       * the same LocalSession.
       */
      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getProfilePresenter());
        ProfileFragment_MembersInjector.injectRouter(instance, routerProvider.get());
        ProfileFragment_MembersInjector.injectMSessionManager(instance, getTokenManager());
        ProfileFragment_MembersInjector.injectLocalData(instance, DaggerAppComponent.this.provideLocalDataProvider.get());
        return instance;
      }

      /**
       * Bus and session manager are injected after the presenter.
       */
      private DomesticFragment injectDomesticFragment(DomesticFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getDomesticPresenter());
        DomesticFragment_MembersInjector.injectMBus(instance, DaggerAppComponent.this.provideBusProvider.get());
        DomesticFragment_MembersInjector.injectMSessionManager(instance, getTokenManager());
        return instance;
      }

      /**
       * Only the presenter is set.
       */
      private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getChangePasswordPresenter());
        return instance;
      }

      /**
       * New presenter plus the shared Router.
       */
      private ReferAFriendFragment injectReferAFriendFragment(ReferAFriendFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getReferAFriendPresenter());
        ReferAFriendFragment_MembersInjector.injectRouter(instance, routerProvider.get());
        return instance;
      }

      /**
       * Gets its own RoomViewPresenter, separate from the one any MachinesFragment holds.
       */
      private RoomViewFragment injectRoomViewFragment(RoomViewFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getRoomViewPresenter());
        RoomViewFragment_MembersInjector.injectMSessionManager(instance, getTokenManager());
        return instance;
      }

      /**
       * New presenter and a new TokenManager.
       */
      private DomesticsFragment injectDomesticsFragment(DomesticsFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getDomesticsPresenter());
        DomesticsFragment_MembersInjector.injectMSessionManager(instance, getTokenManager());
        return instance;
      }

      /**
       * Only the presenter is set.
       */
      private AutoReloadFragment injectAutoReloadFragment(AutoReloadFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getAutoReloadPresenter());
        return instance;
      }

      /**
       * New presenter and a new TokenManager.
       */
      private SignUpDomesticFragment injectSignUpDomesticFragment(SignUpDomesticFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getSignUpDomesticPresenter());
        SignUpDomesticFragment_MembersInjector.injectMSessionManager(instance, getTokenManager());
        return instance;
      }

      /**
       * Not a BaseFragment: the dialog's own injector sets a fresh MachinesDetailPresenter and the
       * shared ErrorHandler.
       */
      private RoomMachinesDialog injectRoomMachinesDialog(RoomMachinesDialog instance) {
        RoomMachinesDialog_MembersInjector.injectMachinesDetailPresenter(instance, getMachinesDetailPresenter());
        RoomMachinesDialog_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
        return instance;
      }

      /**
       * The presenter is built directly with no arguments; the bus, session manager and router
       * come from the graph.
       */
      private PromoRegularFragment injectPromoRegularFragment(PromoRegularFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, new PromoRegularPresenter());
        PromoRegularFragment_MembersInjector.injectMBus(instance, provideBusProvider.get());
        PromoRegularFragment_MembersInjector.injectMSessionManager(instance, getTokenManager());
        PromoRegularFragment_MembersInjector.injectRouter(instance, routerProvider.get());
        return instance;
      }

      /**
       * Only the presenter is set.
       */
      private MachineSetupAccountFragment injectMachineSetupAccountFragment(
          MachineSetupAccountFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getMachineSetupAccountPresenter());
        return instance;
      }

      /**
       * Only the presenter is set.
       */
      private MachineSetupLocationFragment injectMachineSetupLocationFragment(
          MachineSetupLocationFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getMachineSetupLocationPresenter());
        return instance;
      }

      /**
       * The presenter is built directly with no arguments.
       */
      private MachineSetupCompleteFragment injectMachineSetupCompleteFragment(
          MachineSetupCompleteFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, new MachineSetupCompletePresenter());
        return instance;
      }

      /**
       * Only the presenter is set.
       */
      private HistoryTabsFragment injectHistoryTabsFragment(HistoryTabsFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getHistoryTabsPresenter());
        return instance;
      }

      /**
       * The presenter combines a new remote repository with the shared local one.
       */
      private ReportsFragment injectReportsFragment(ReportsFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getReportsPresenter());
        return instance;
      }

      /**
       * Filled through three injectors in turn: the base fragment sets the presenter, the base
       * device fragment sets LocalData, and the class's own injector adds the admin repository and
       * router.
       */
      private FirmwareCollectionFragment injectFirmwareCollectionFragment(
          FirmwareCollectionFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getFirmwareCollectionPresenter());

        BaseDeviceFragment_MembersInjector.injectLocalData(instance, provideLocalDataProvider.get());

        FirmwareCollectionFragment_MembersInjector.injectAdminRepository(instance, getAdminRepository());

        FirmwareCollectionFragment_MembersInjector.injectRouter(instance, routerProvider.get());

        return instance;
      }

      /**
       * Only the presenter is set.
       */
      private MachineControlFragment injectMachineControlFragment(MachineControlFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getMachineControlPresenter());
        return instance;
      }

      /**
       * Hands over the per-component cached SettingsPresenter and the shared Router.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, settingsPresenterProvider.get());
        SettingsFragment_MembersInjector.injectRouter(instance, routerProvider.get());
        return instance;
      }

      /**
       * Like the firmware fragment, it receives LocalData through the base device fragment
       * injector after its presenter.
       */
      private MachineSetupAdminFragment injectMachineSetupAdminFragment(MachineSetupAdminFragment instance) {
        BaseFragment_MembersInjector.injectSetPresenter(instance, getMachineSetupAdminPresenter());
        BaseDeviceFragment_MembersInjector.injectLocalData(instance, provideLocalDataProvider.get());
        return instance;
      }

      /**
       * The dialog's injector sets a new refund presenter.
       */
      private RequestRefundDialog injectRequestRefundDialog(RequestRefundDialog instance) {
        RequestRefundDialog_MembersInjector.injectPresenter(instance, getRequestRefundPresenter());
        return instance;
      }

      /**
       * Each dialog gets its own presenter; the LocaleManager inside it is the shared one.
       */
      private SelectLanguageDialog injectSelectLanguageDialog(SelectLanguageDialog instance) {
        SelectLanguageDialog_MembersInjector.injectSelectLanguagePresenter(instance, getSelectLanguagePresenter());
        return instance;
      }
    }
  }
}
