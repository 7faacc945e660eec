package com.sybetra.gpay.ui.entry.login;

/**
 * Holds only the server types so far; the login screen completes this presenter.
 */
public class LoginPresenter {

    public enum ServerType { PRODUCTION, TEST, DEBUG }
}
