/*
 * Validates a friend's name and email and, if both pass, sends the referral through the users API.
 * It reports progress, field errors and the result back to the view. One Completable chain runs
 * the name check, then the email check, then the request, so a failing check ends the chain before
 * any network call. Every subscription goes into one composite, which viewDestroyed disposes.
 */
package com.sybetra.gpay.ui.referal;

import android.text.TextUtils;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.account.ReferedFriend;
import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.utils.RXTransformer;
import com.sybetra.gpay.ui.utils.exception.ValidationException;
import com.sybetra.gpay.ui.utils.validators.EmailValidator;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ReferAFriendPresenter extends MvpNullObjectBasePresenter<ReferAFriendContract.ReferAFriendView> implements ReferAFriendContract.ReferAFriendPresenter {

    /**
     * Once this composite is disposed in viewDestroyed, anything added later is disposed at once,
     * so the presenter cannot start new requests after that.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private UsersApi usersApi;

    private EmailValidator emailValidator = new EmailValidator();


    @Inject
    public ReferAFriendPresenter(UsersApi usersApi) {
        this.usersApi = usersApi;
    }


    @Override
    public void onRefererFriendClick(String name, String email){
        // The friend object is built before validation, but it reaches the API only if both checks
        // complete.
        ReferedFriend friend = new ReferedFriend();
        friend.setName(name);
        friend.setEmailAddress(email);
        getView().showProgressDialog(true);
        // The 60 s timeout covers the whole chain. When RXTransformer.onTimeout allows a retry,
        // the resubscribe reruns both checks as well as the request.
        manageViewDisposables(checkFriendName(name)
                .andThen(checkEmail(email))
                .andThen(usersApi.referAFriend(friend))
                .doOnSubscribe(this::manageViewDisposables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry(RXTransformer::onTimeout)
                .subscribe(
                        () -> handleSuccess(),
                        (e) -> handleError( e)));
    }

    private void manageViewDisposables(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    private Completable checkFriendName(final String nameInput) {
        // TextUtils.isEmpty treats both null and the empty string as empty. The error carries a
        // string resource id that the view resolves.
        return (TextUtils.isEmpty(nameInput)
                ? Completable.error(new ValidationException(R.string.empty_error))
                : Completable.complete())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> getView().showFriendNameError(ValidationException.messageResIdFromThrowable(error)));
    }

    private Completable checkEmail(final String emailInput) {
        return emailValidator.validate(emailInput)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> getView().showEmailError(ValidationException.messageResIdFromThrowable(error)));
    }

    private void handleSuccess() {
        getView().showProgressDialog(false);
        getView().friendReferedSuccesfully();
    }

    /**
     * Field errors were already shown by the check methods; any other failure is shown here.
     */
    private void handleError(Throwable e) {
        getView().showProgressDialog(false);
        e.printStackTrace();
        if (!(e instanceof ValidationException)) {
            getView().handleError(e);
        }
    }

    @Override
    public void viewDestroyed() {
        // Cancels any pending check or request, so no callback reaches a destroyed view.
        mCompositeDisposable.dispose();
    }
}
