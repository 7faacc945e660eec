package com.sybetra.gpay.ui.entry.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.Gson;
import com.sybetra.gpay.base.ErrorHandler;
import com.sybetra.gpay.base.utils.HostSelectionInterceptor;
import com.sybetra.gpay.base.utils.host.DebugHostStrategy;
import com.sybetra.gpay.base.utils.host.ProductionHostStrategy;
import com.sybetra.gpay.base.utils.host.TestHostStrategy;
import com.sybetra.gpay.data.LocalTestServer;
import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.auth.AuthApi;
import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.data.session.LocalSession_Factory;
import com.sybetra.gpay.data.session.TokenInterceptor;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.entry.login.LoginPresenter.ServerType;
import com.sybetra.gpay.ui.language.LocaleManager;
import com.sybetra.gpay.ui.utils.localdata.LocalData;
import com.sybetra.stubs.server.StandInServer;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The login screen's rules through LoginPresenter against the server stand-in: the wait after a
 * refused login, remember me, the first-start language picker and the server choice.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    private static final String EMAIL = "regular@example.com";
    private static final String PASSWORD = "Regular1!";

    private StandInServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences appPrefs = context.getSharedPreferences("prefs.app", Context.MODE_PRIVATE);
    private final SharedPreferences loginPrefs = context.getSharedPreferences("prefs.login", Context.MODE_PRIVATE);

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        new LocalData(appPrefs, loginPrefs).saveServerHost(server.getHost());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A view that records what the screen would show. */
    private static class Screen implements LoginContract.View {
        final List<String> shown = new ArrayList<>();
        boolean mainOpened;
        String savedEmail;

        public void setSavedCredentials(String email, String password, boolean rememberMe) {
            savedEmail = email;
            shown.add("saved " + email + " " + password + " " + rememberMe);
        }
        public void showServerType(ServerType serverType) { shown.add("server " + serverType); }
        public void showLanguageSelector() { shown.add("language"); }
        public void showEmailError(int msgResId) { shown.add("email error"); }
        public void showPasswordError(int msgResId) { shown.add("password error"); }
        public void showRetryWait(long seconds) { shown.add("wait " + seconds); }
        public void showProgressDialog(boolean show) { }
        public void openMainScreen() { mainOpened = true; }
        public void handleError(Throwable error) { shown.add("error"); }
        public void showMessageDialog(int message) { }
        public void showMessageDialog(String message) { }
        public void showErrorMessageDialog() { }
    }

    /** The screen as a new start builds it: the stored host, one interceptor, fresh presenter. */
    private LoginPresenter newPresenter(Screen screen) {
        LocalData localData = new LocalData(appPrefs, loginPrefs);
        Gson gson = LocalTestServer.appGson();
        HostSelectionInterceptor hostSelection = new HostSelectionInterceptor(new ProductionHostStrategy());
        TokenManager tokenManager = new TokenManager(LocalSession_Factory.newLocalSession(appPrefs, gson));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(hostSelection)
                .addInterceptor(new TokenInterceptor(tokenManager, gson))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://" + localData.getServerHost())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        LoginPresenter presenter = new LoginPresenter(
                new Authenticator(retrofit.create(AuthApi.class), tokenManager),
                new UsersRepository(retrofit.create(UsersApi.class), tokenManager),
                tokenManager, localData, hostSelection, new LocaleManager(context),
                new ErrorHandler(gson), new LoginValidator());
        presenter.productionHostStrategy = new ProductionHostStrategy();
        presenter.testHostStrategy = new TestHostStrategy();
        presenter.debugHostStrategy = new DebugHostStrategy();
        presenter.attachView(screen);
        return presenter;
    }

    private void login(LoginPresenter presenter, Screen screen, String password, boolean rememberMe)
            throws InterruptedException {
        int before = screen.shown.size();
        presenter.onLoginClick(EMAIL, password, rememberMe);
        for (int i = 0; i < 200 && !screen.mainOpened && screen.shown.size() == before; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void refusedLoginMakesTheNextTryWaitAndALoginClearsTheWait() throws Exception {
        Screen screen = new Screen();
        LoginPresenter presenter = newPresenter(screen);

        login(presenter, screen, "wrong", false);
        assertEquals("error", screen.shown.get(screen.shown.size() - 1));
        assertEquals(LoginPresenter.LOGIN_RETRY_WAIT_MS, new LocalData(appPrefs, loginPrefs).getRetriesTimeMs());

        login(presenter, screen, PASSWORD, false);
        assertEquals("wait 5", screen.shown.get(screen.shown.size() - 1));
        assertFalse(screen.mainOpened);

        // The next start's screen lets the user in, and the login clears the refusals.
        Screen next = new Screen();
        login(newPresenter(next), next, PASSWORD, false);
        assertTrue(next.mainOpened);
        assertEquals(0, new LocalData(appPrefs, loginPrefs).getRetriesTimeMs());
    }

    @Test
    public void emptyFieldsAreRejectedBeforeAnyRequestAndCountNoRefusal() throws Exception {
        Screen screen = new Screen();
        LoginPresenter presenter = newPresenter(screen);

        presenter.onLoginClick("", "", false);
        presenter.onLoginClick(EMAIL, "", false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("email error", screen.shown.get(0));
        assertEquals("password error", screen.shown.get(1));
        assertEquals(0, new LocalData(appPrefs, loginPrefs).getRetriesTimeMs());
    }

    @Test
    public void rememberMeFillsTheNextStartAndUntickingItForgets() throws Exception {
        Screen first = new Screen();
        login(newPresenter(first), first, PASSWORD, true);
        assertTrue(first.mainOpened);

        Screen second = new Screen();
        LoginPresenter secondPresenter = newPresenter(second);
        secondPresenter.setupView();
        assertEquals("saved " + EMAIL + " " + PASSWORD + " true", second.shown.get(0));
        login(secondPresenter, second, PASSWORD, false);

        Screen third = new Screen();
        newPresenter(third).setupView();
        assertNull(third.savedEmail);
        assertEquals("", new LocalData(appPrefs, loginPrefs).getLogin());
    }

    @Test
    public void languagePickerShowsOnStartUntilALanguageIsChosen() {
        Screen first = new Screen();
        LoginPresenter presenter = newPresenter(first);
        presenter.setupView();
        assertTrue(first.shown.contains("language"));
        presenter.onLanguageSelected();

        Screen next = new Screen();
        newPresenter(next).setupView();
        assertFalse(next.shown.contains("language"));
    }

    @Test
    public void serverChoiceIsKeptForTheNextStartAndTheCurrentOneChangesNothing() {
        Screen screen = new Screen();
        LoginPresenter presenter = newPresenter(screen);

        // The stand-in's host counts as production: choosing production keeps it.
        presenter.onServerTypeSelected(ServerType.PRODUCTION);
        assertEquals(server.getHost(), new LocalData(appPrefs, loginPrefs).getServerHost());

        presenter.onServerTypeSelected(ServerType.TEST);
        Screen nextStart = new Screen();
        newPresenter(nextStart).setupView();
        assertTrue(nextStart.shown.contains("server TEST"));
        assertEquals(new TestHostStrategy().getHost(), new LocalData(appPrefs, loginPrefs).getServerHost());
    }
}
