/*
 * Sends a password-reset request for an email and reports the outcome to the view as dialogs.
 * doRecover shows progress, subscribes to the authenticator's request and handles the result on
 * the main thread. Each subscription goes into one CompositeDisposable, which viewDestroyed
 * disposes. A success dialog's button runs onClickListener, which sends the view back.
 */
package com.sybetra.gpay.ui.entry.recovery;

import android.content.DialogInterface;
import android.util.Log;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.data.auth.reset_password.ResetPasswordModel;
import com.sybetra.gpay.ui.language.LocaleManager;
import com.sybetra.gpay.ui.utils.ResourcesManageHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class RecoveryPresenter extends MvpNullObjectBasePresenter<RecoveryContract.View> implements RecoveryContract.Presenter {
    private Authenticator authenticator;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final LocaleManager localeManager;

    private ResourcesManageHelper resourcesManageHelper = new ResourcesManageHelper();

    @Inject
    public RecoveryPresenter(Authenticator authenticator, LocaleManager localeManager) {
        this.authenticator = authenticator;
        this.localeManager = localeManager;
    }

    @Override
    public void doRecover(String email) {
        // The request carries the email together with the language currently reported by
        // localeManager.
        ResetPasswordModel model = new ResetPasswordModel(email, localeManager.getLanguage());
        // Progress is shown before subscribing; both the result and the error callbacks hide it
        // again.
        getView().showProgressDialog(true);
        mCompositeDisposable.add(authenticator.initiatePasswordReset(model)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getView().showProgressDialog(false);
                    Log.e("DEBUG ", "Reset password " + response.code());
                    // Status 200 or 204 shows the check-email message, and its button leaves the
                    // screen. Status 404 shows the no-email message and the screen stays open. Any
                    // other code, for example 500, only hides the progress dialog.
                    if (response.code() == 204 || response.code() == 200) {
                        getView().showMessageDialog(
                                resourcesManageHelper.getStringFromResources(R.string.check_email_for_instructions_message),
                                onClickListener);
                    } else if (response.code() == 404) {
                        getView().showMessageDialog(resourcesManageHelper.getStringFromResources(R.string.no_email_found_message));
                    }
                },
                        e -> {
                            getView().showProgressDialog(false);
                            e.printStackTrace();
                            getView().handleError(e);
                        }));
    }

    @Override
    public void viewDestroyed() {
        // Disposing cancels a pending request so its callbacks do not reach the destroyed view. In
        // RxJava, anything added to this composite afterwards is disposed at once.
        mCompositeDisposable.dispose();
    }

    /**
     * getView is called when the button is clicked, not when the field is set, so it uses the view
     * attached at that time.
     */
    private DialogInterface.OnClickListener onClickListener = (dialog, i) -> {
        getView().goBack();
    };
}
