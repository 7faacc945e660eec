/*
 * Base activity that joins a screen to the MVP contract. It locks portrait, keeps a weak reference
 * to itself as the view, and hands that view to the presenter once injection calls setPresenter.
 * handleError passes each throwable to ErrorHandler, which calls back with either a server
 * message, shown as is, or a generic failure. A generic failure becomes a dialog chosen by whether
 * a network connection is active. The locale is applied to the base context as the application
 * does it.
 */
package com.sybetra.gpay.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.R;
import com.sybetra.gpay.injection.Injectable;
import com.sybetra.gpay.ui.language.LocaleManager;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public abstract class BaseActivity<V extends MvpContract.View, P extends MvpContract.Presenter<V>>
        extends InjectableActivity implements Injectable, MvpContract.View {

    protected P presenter;
    private WeakReference<V> view;

    private ErrorHandler errorHandler = new ErrorHandler(new Gson());

    private LocaleManager localeManager;

    public AlertDialog errorAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setPresenter reads view.get(), so this must be set before injection calls it, or the
        // null field throws.
        view = new WeakReference<>((V) this);

        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setMessage(R.string.bad_network_connection)
                .setNegativeButton(getString(R.string.ok_button_title), null)
                .setCancelable(true);
        // One shared dialog is built once; showErrorMessageDialog checks isShowing so repeated
        // errors do not stack copies of it.
        errorAlert = builder.create();

        super.onCreate(savedInstanceState);
    }

    @Inject
    public void setPresenter(P presenter) {
        this.presenter = presenter;
        // The presenter receives this activity as its view as soon as it is injected.
        this.presenter.attachView(view.get());
    }

    @Override
    protected void attachBaseContext(Context base) {
        localeManager = new LocaleManager(base);
        super.attachBaseContext(localeManager.setLocale(base));
    }

    @Override
    public void showMessageDialog(int message) {
        showMessageDialog(getString(message));
    }

    @Override
    public void showMessageDialog(String message) {
        new AlertDialog.Builder(BaseActivity.this)
                .setMessage(message)
                .setNegativeButton(getString(R.string.ok_button_title), null)
                .setCancelable(true)
                .show();
    }

    @Override
    public void showErrorMessageDialog() {
        // With a connection, the shared bad-connection dialog is shown at most once at a time.
        // Without one, a new no-internet dialog is built on every call, so repeated calls stack
        // dialogs.
        if (isNetworkAvailable()) {
            if (!errorAlert.isShowing()) {
                errorAlert.show();
            }
        } else {
            new AlertDialog.Builder(BaseActivity.this)
                    .setTitle(getString(R.string.no_internet_connection_button))
                    .setMessage(getString(R.string.turn_on_inet_connection_message))
                    .setNegativeButton(getString(R.string.ok_button_title), null)
                    .setCancelable(true)
                    .show();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null activeNetwork means there is no default network and counts as unavailable.
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    @Override
    public void handleError(Throwable error) {
        // onErrorMessage ignores its text and shows the generic dialog; only onHttpErrorMessage
        // shows the server's own message.
        errorHandler.handleError(error, new ErrorHandler.OnErrorMessageListener() {
            @Override
            public void onErrorMessage(String message) {
                showErrorMessageDialog();
            }

            @Override
            public void onHttpErrorMessage(String message) {
                showMessageDialog(message);
            }
        });
    }
}
