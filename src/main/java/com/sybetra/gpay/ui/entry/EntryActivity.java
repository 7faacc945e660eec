package com.sybetra.gpay.ui.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseActivity;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.entry.login.LoginActivity;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

import javax.inject.Inject;

/**
 * The launcher and the app's re-entry point: a valid saved session goes to the main screen (which
 * shows the admin or the regular home by the user's role), anything else to the login screen.
 */
public class EntryActivity extends BaseActivity<EntryContract.EntryView, EntryContract.EntryPresenter>
        implements EntryContract.EntryView {

    @Inject
    TokenManager mSessionManager;

    /**
     * With clearTask (sign-out) every screen below is dropped, so Back cannot return to them.
     */
    public static void start(Context context, boolean clearTask) {
        Intent intent = new Intent(context, EntryActivity.class);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        if (mSessionManager.isSessionStarted()) {
            presenter.loadUser();
        } else {
            openLoginScreen();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.viewDestroyed();
        super.onDestroy();
    }

    @Override
    public void inject() {
        activityComponent.inject(this);
    }

    @Override
    public void openMainScreen() {
        MainRegularActivity.start(this, false);
        finish();
    }

    @Override
    public void openLoginScreen() {
        LoginActivity.start(this);
        finish();
    }
}
