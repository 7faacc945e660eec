/*
 * Declares the login MVP pair: LoginPresenter produces the calls on the view, and LoginActivity's
 * taps and lifecycle drive the presenter methods.
 */
package com.sybetra.gpay.ui.entry.login;

import com.sybetra.core.base.MvpContract;

public interface LoginContract {

    interface View extends MvpContract.View {

        void setSavedCredentials(String email, String password, boolean rememberMe);

        void showServerType(LoginPresenter.ServerType serverType);

        void showLanguageSelector();

        /**
         * Both error methods take a string resource id, which is shown as the error on the
         * matching field.
         */
        void showEmailError(int msgResId);

        void showPasswordError(int msgResId);

        /**
         * Too many failed logins: the next try is allowed after this many seconds.
         */
        void showRetryWait(long seconds);

        void showProgressDialog(boolean show);

        void openMainScreen();
    }

    interface Presenter extends MvpContract.Presenter<View> {

        void setupView();

        void onLoginClick(String email, String password, boolean rememberMe);

        void onServerTypeSelected(LoginPresenter.ServerType serverType);

        void onLanguageSelected();

        void viewDestroyed();
    }
}
