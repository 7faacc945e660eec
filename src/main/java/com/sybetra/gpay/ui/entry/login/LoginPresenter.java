/*
 * Drives the login screen. setupView fills in saved credentials and the saved server, and opens
 * the language picker while it is still due. onLoginClick first enforces the retry wait, then
 * validates, logs in, fetches and saves the user; on success it stores the remember-me choices and
 * sends the current language. Each refused login stamps lastRefusedLoginMs and grows the stored
 * wait, and a success clears both. A server choice swaps the interceptor's host strategy and saves
 * its host, and viewDestroyed clears the pending login.
 */
package com.sybetra.gpay.ui.entry.login;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.base.ErrorHandler;
import com.sybetra.gpay.base.utils.HostSelectionInterceptor;
import com.sybetra.gpay.base.utils.host.HostStrategy;
import com.sybetra.gpay.data.account.IsoLanguage;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.data.auth.login.LoginModel;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.language.LocaleManager;
import com.sybetra.gpay.ui.utils.exception.ValidationException;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.HttpException;

/**
 * Logs the user in (remember me, and a growing wait after each login the server refuses), and
 * switches the server: the choice applies to the next request and is saved for the next start.
 */
public class LoginPresenter extends MvpNullObjectBasePresenter<LoginContract.View>
        implements LoginContract.Presenter {

    /**
     * LoginActivity indexes this enum by spinner position, so its order must match the spinner's
     * entries.
     */
    public enum ServerType { PRODUCTION, TEST, DEBUG }

    /**
     * Each refused login adds this much to the wait before the next try; a login resets it.
     */
    static final long LOGIN_RETRY_WAIT_MS = 5000;

    // The names are ApplicationModule's NAME_*_STRATEGY. Set after construction.
    @Inject
    @Named("nameprodstrategy")
    HostStrategy productionHostStrategy;
    @Inject
    @Named("nameteststrategy")
    HostStrategy testHostStrategy;
    @Inject
    @Named("namedebugstrategy")
    HostStrategy debugHostStrategy;

    private final Authenticator authenticator;
    private final UsersRepository usersRepository;
    private final TokenManager tokenManager;
    private final LocalData localData;
    private final HostSelectionInterceptor hostSelectionInterceptor;
    private final LocaleManager localeManager;
    private final ErrorHandler errorHandler;
    private final LoginValidator loginValidator;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Zero means no refused login since this presenter was made or since the last success; the
     * value is not saved, so a new presenter allows the first try at once.
     */
    private long lastRefusedLoginMs;

    @Inject
    LoginPresenter(Authenticator authenticator, UsersRepository usersRepository, TokenManager tokenManager,
                   LocalData localData, HostSelectionInterceptor hostSelectionInterceptor,
                   LocaleManager localeManager, ErrorHandler errorHandler, LoginValidator loginValidator) {
        this.authenticator = authenticator;
        this.usersRepository = usersRepository;
        this.tokenManager = tokenManager;
        this.localData = localData;
        this.hostSelectionInterceptor = hostSelectionInterceptor;
        this.localeManager = localeManager;
        this.errorHandler = errorHandler;
        this.loginValidator = loginValidator;
    }

    @Override
    public void setupView() {
        if (localData.isRememberMeSelected()) {
            getView().setSavedCredentials(localData.getLogin(), localData.getPassword(), true);
        }
        getView().showServerType(localData.getServerType());
        if (localeManager.isShowLanguageSelectorOnStart()) {
            getView().showLanguageSelector();
        }
    }

    @Override
    public void onLanguageSelected() {
        localeManager.setShowLanguageSelectorOnStart(false);
    }

    @Override
    public void onLoginClick(String email, String password, boolean rememberMe) {
        // Example: after two refusals the stored wait is 10000 ms; with a refusal at 100000 and a
        // click at 104200, waitMs is 5800 and the screen shows 6 seconds, rounded up so a wait
        // under one second never shows 0.
        long waitMs = lastRefusedLoginMs + localData.getRetriesTimeMs() - System.currentTimeMillis();
        if (lastRefusedLoginMs > 0 && waitMs > 0) {
            getView().showRetryWait((waitMs + 999) / 1000);
            return;
        }
        // The progress dialog appears only after validation completes, so field errors never flash
        // it; login, user fetch and save then run in order, and any failure goes to onLoginError.
        disposables.add(loginValidator.validateFields(email, password)
                .doOnComplete(() -> getView().showProgressDialog(true))
                .andThen(authenticator.doLogin(new LoginModel(email, password)))
                .andThen(usersRepository.getUserInfo())
                .flatMap(user -> {
                    // The main screen logs machine sessions in with the user's password.
                    user.setPassword(password);
                    // The stream's value is whatever saveUser emits; the subscriber ignores it and
                    // uses the typed credentials.
                    return tokenManager.saveUser(user);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> onLoggedIn(email, password, rememberMe), this::onLoginError));
    }

    private void onLoggedIn(String email, String password, boolean rememberMe) {
        // A success clears both the in-memory stamp and the stored wait.
        lastRefusedLoginMs = 0;
        localData.resetLoginRetries();
        if (rememberMe) {
            localData.saveLoginData(email, password);
        } else {
            localData.removeLoginData();
        }
        // Without remember me the stored credentials are removed, so setupView fills in nothing
        // next time.
        localData.saveRememberMeSelection(rememberMe);
        // A language picked before logging in could not reach the server without a session.
        // Not disposed with the screen, which closes as the main screen opens.
        usersRepository.updateLanguage(new IsoLanguage(localeManager.getLanguage()))
                .subscribe(() -> {
                }, Throwable::printStackTrace);
        getView().showProgressDialog(false);
        getView().openMainScreen();
    }

    /**
     * Validation errors return before the progress dialog is hidden, since it was never shown for
     * them.
     */
    private void onLoginError(Throwable error) {
        if (error instanceof ValidationException) {
            ValidationException exception = (ValidationException) error;
            if (exception.getInputType() == ValidationException.InputType.PASSWORD) {
                getView().showPasswordError(exception.getValidationMessageResId());
            } else {
                getView().showEmailError(exception.getValidationMessageResId());
            }
            return;
        }
        getView().showProgressDialog(false);
        // Only an HTTP error response stamps the time and grows the wait; network failures and
        // other exceptions do not delay the next try.
        if (error instanceof HttpException) {
            lastRefusedLoginMs = System.currentTimeMillis();
            localData.increaseLoginRetries(LOGIN_RETRY_WAIT_MS);
        }
        getView().handleError(error);
    }

    /**
     * Choosing the server already in use changes nothing, so the stored host (which may be none of
     * the strategies' hosts) stays in force.
     */
    @Override
    public void onServerTypeSelected(ServerType serverType) {
        if (serverType == localData.getServerType()) {
            return;
        }
        // Any type other than TEST and DEBUG maps to production.
        HostStrategy strategy = serverType == ServerType.TEST ? testHostStrategy
                : serverType == ServerType.DEBUG ? debugHostStrategy : productionHostStrategy;
        hostSelectionInterceptor.setHostStrategy(strategy);
        // The interceptor's new strategy governs later requests, and the host string itself is
        // what gets saved.
        localData.saveServerHost(strategy.getHost());
    }

    @Override
    public void viewDestroyed() {
        // Disposes a pending login so its callbacks never reach a closed screen; the language
        // update is not held here and keeps running.
        disposables.clear();
    }
}
