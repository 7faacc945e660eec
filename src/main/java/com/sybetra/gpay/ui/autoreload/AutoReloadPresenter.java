/*
 * Backs the auto-reload screen. It reads the signed-in user from TokenManager to set the switch,
 * hints and field text. On save it writes the switch state and the parsed amounts onto that user
 * and sends it with UsersApi.updateUserProfile. The request runs on the io scheduler, answers on
 * the main thread, and each attempt times out after 60 seconds, with only a timeout retried.
 * Success stores the user through TokenManager and tells the view; failure closes the dialog and
 * passes the error to the view's handleError.
 */
package com.sybetra.gpay.ui.autoreload;

import android.util.Log;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.utils.ResourceHelper;
import com.sybetra.gpay.ui.utils.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class AutoReloadPresenter extends MvpNullObjectBasePresenter<AutoReloadContract.AutoReloadView>
        implements AutoReloadContract.AutoReloadPresenter {

    private UsersApi usersApi;
    private TokenManager tokenManager;
    private TextUtils textUtils;
    private ResourceHelper resourceHelper;
    private UsersRepository usersRepository;
    /**
     * Collects the update requests' subscriptions.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    public AutoReloadPresenter(TokenManager tokenManager,
                               UsersApi usersApi,
                               UsersRepository usersRepository,
                               TextUtils textUtils,
                               ResourceHelper resourceHelper) {
        this.tokenManager = tokenManager;
        this.usersApi = usersApi;
        this.usersRepository = usersRepository;
        this.textUtils = textUtils;
        this.resourceHelper = resourceHelper;
    }

    @Override
    public void setupView() {
        User user = tokenManager.getUser();

        // The switch starts from the stored flag, and setupInputHints then fills the fields for
        // that same state.
        getView().setAutoReloadSwitchChecked(user.isAutoReloadEnabled());
        setupInputHints(user);
    }

    private void setupInputHints(User user) {
        String userCurrencySymbol = textUtils.getUserCurrencySymbol(user);

        getView().setInputFieldsHint(userCurrencySymbol+resourceHelper.getString(R.string.reload_edit_text_hint));
        // Called directly because the fragment attaches its switch listener only after setupView,
        // so setting the switch above doesn't trigger it.
        onAutoReloadEnabledClick(user.isAutoReloadEnabled());
    }

    @Override
    public void onAutoReloadEnabledClick(boolean isChecked) {
        User user = tokenManager.getUser();

        // Left null when reload is off, which clears both fields in the view.
        String amountValue = null, thresholdValue = null;

        if (isChecked) {
            String userCurrencySymbol = textUtils.getUserCurrencySymbol(user);
            // all_amount combines the symbol and the formatted amount; toAmount strips the symbol
            // and grouping out again when saving.
            amountValue = resourceHelper.getString(R.string.all_amount,
                    userCurrencySymbol,
                    textUtils.getFormattedCurrency(user.getAutoReloadAmount(), user));

            thresholdValue = resourceHelper.getString(R.string.all_amount,
                    userCurrencySymbol,
                    textUtils.getFormattedCurrency(user.getAutoReloadThreshold(), user));
        }

        getView().setReloadValues(amountValue, thresholdValue);
        // Moves the knob drawable to match, both on the user's toggles and on the first fill.
        getView().setSwitchKnobChecked(isChecked);
    }

    @Override
    public void refreshUserInfo() {
        usersRepository.refreshUserInfo();
    }

    @Override
    public void onSaveButtonClick(boolean isAutoReloadEnabled, String reloadAmount, String reloadThreshold) {
        getView().showProgressDialog(true);

        // The flag and the typed amounts are set on the user from TokenManager before the
        // request. saveUser stores them only after the server accepts the update.
        User user = tokenManager.getUser();
        user.setAutoReloadEnabled(isAutoReloadEnabled);
        // With reload off the fields are empty, and the stored amounts stay.
        if (isAutoReloadEnabled) {
            user.setAutoReloadAmount(toAmount(reloadAmount, user.getAutoReloadAmount(), user));
            user.setAutoReloadThreshold(toAmount(reloadThreshold, user.getAutoReloadThreshold(), user));
        }

        // Timeout sits before retry, so a retried attempt gets a fresh 60-second window: at most
        // two attempts, about two minutes in all.
        mCompositeDisposable.add(usersApi.updateUserProfile(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry((retryCount, throwable) -> onTimeout(retryCount, throwable))
                .doOnTerminate(() -> Log.e("DEBUG", "updateUserProfile()"))
                .subscribe(() -> {
                    tokenManager.saveUser(user);
                    // The dialog is closed before updateSuccessful, which leaves the screen.
                    getView().showProgressDialog(false);
                    getView().updateSuccessful();
                }, throwable -> {
                    getView().showProgressDialog(false);
                    throwable.printStackTrace();
                    getView().handleError(throwable);
                }));
    }

    /**
     * A field's amount as setReloadValues shows it or the user types it: "$1,234.50", or "1.234"
     * for a currency without the comma flag. A field with no number keeps the stored amount.
     */
    private double toAmount(String typed, double stored, User user) {
        // With the comma flag, "$1,234.50" loses "$" and "," under [^0-9.] and becomes "1234.50",
        // which gives 1234.5. Without it, "1.234" loses the dot under [^0-9] and becomes "1234",
        // which gives 1234.0.
        String number = typed.replaceAll(user.isCurrencyUseCommaSeperator() ? "[^0-9.]" : "[^0-9]", "");
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            // Also reached when the kept characters don't form one number, as "1.2.3" does under
            // the comma flag.
            return stored;
        }
    }

    private boolean onTimeout(Integer retryCount, Throwable throwable) {
        // RxJava counts failures from 1. A first timeout (1) is retried, a second one (2) goes to
        // the error callback, and any other error is passed on at once.
        return retryCount <= 1 && throwable instanceof TimeoutException;
    }
}
