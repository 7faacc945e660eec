/*
 * Checks and submits a password change for the signed-in user. Each keystroke re-evaluates every
 * rule and reports each result to the view. Clicking update chains four steps: the same rule
 * check, the confirmation match, a profile update for the current user through the API, and, if
 * remember-me is on, saving the new password for login. The chain subscribes on an io thread and
 * delivers results on the main thread. Validation failures show field errors through doOnError and
 * end the chain without further reporting. Other errors are printed and passed to the view.
 */
package com.sybetra.gpay.ui.password;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.utils.AppUtils;
import com.sybetra.gpay.ui.utils.PasswordValidationHelper;
import com.sybetra.gpay.ui.utils.exception.ValidationException;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ChangePasswordPresenter extends MvpNullObjectBasePresenter<ChangePasswordContract.ChangePasswordView>
        implements ChangePasswordContract.ChangePasswordPresenter {
    private UsersApi usersApi;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private TokenManager tokenManager;

    private LocalData localData;

    /**
     * Kept between calls and never cleared, so each check overwrites the previous result for every
     * rule. In the pronto flavor only MIN_LENGTH is ever stored.
     */
    private Map<PasswordQualifier, Boolean> passwordQualifierMap = new HashMap<>();

    @Inject
    public ChangePasswordPresenter(UsersApi usersApi, TokenManager tokenManager, LocalData localData) {
        this.usersApi = usersApi;
        this.tokenManager = tokenManager;
        this.localData = localData;
    }

    @Override
    public void onPasswordInputChange(String password) {
        checkPasswordQualifiers(password);
    }

    @Override
    public void onUpdatePasswordClick(String password, String confirmPassword) {
        // checkPassword, checkConfirmPassword and tokenManager.getUser() are called right away
        // while the chain is built, on the calling thread, not at subscription. So the checklist
        // updates on each click even if the update fails later.
        mCompositeDisposable.add(checkPassword(password)
                .andThen(checkConfirmPassword(password, confirmPassword))
                .andThen(Single.just(tokenManager.getUser()))
                .map((User u) -> {
                    u.setPassword(password);
                    return u;
                }).flatMapCompletable(usersApi::updateUserProfile)
                .andThen(new Completable() {
                    @Override
                    protected void subscribeActual(CompletableObserver observer) {
                        saveNewPasswordForLogin(password);
                        observer.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showProgressDialog(true))
                .subscribe(
                        this::handleSuccess,
                        this::handleError));
    }

    /**
     * Returns true only if every mapped rule passed. Example: in the full flavor, a password with
     * no digit stores DIGIT as false, so the result is false even when every other rule holds.
     */
    private boolean checkPasswordQualifiers(String password) {
        passwordQualifierMap.put(PasswordQualifier.MIN_LENGTH,
                PasswordValidationHelper.checkIfLengthIsMinSuggested(password));
        if (!AppUtils.isProntoFlavor()) {
            passwordQualifierMap.put(PasswordQualifier.UPPERCASE_LETTER,
                    PasswordValidationHelper.checkStringCase(password, true));
            passwordQualifierMap.put(PasswordQualifier.LOWERCASE_LETTER,
                    PasswordValidationHelper.checkStringCase(password, false));
            passwordQualifierMap.put(PasswordQualifier.SPECIAL_CHAR,
                    PasswordValidationHelper.checkIfStringHasSpecialCharacter(password));
            passwordQualifierMap.put(PasswordQualifier.DIGIT,
                    PasswordValidationHelper.checkIfStringHasDigit(password));
            passwordQualifierMap.put(PasswordQualifier.NO_WHITESPACE,
                    PasswordValidationHelper.checkIfStringHasNoWhitespace(password));
        }

        boolean passed = true;
        // The loop does not stop at the first failure, so the view's whole checklist is refreshed.
        // The order follows HashMap iteration, not the enum order.
        for (PasswordQualifier qualifier: passwordQualifierMap.keySet()) {
            boolean isQualifierPassed = passwordQualifierMap.get(qualifier);
            passed &= isQualifierPassed;

            getView().setPasswordQualifierPassed(qualifier, isQualifierPassed);
        }

        return passed;
    }

    private Completable checkPassword(String password) {
        boolean passwordIsOk = checkPasswordQualifiers(password);
        Completable checkPasswordCompletable =
                passwordIsOk ? Completable.complete() :
                        Completable.error(new ValidationException(R.string.err_msg_invalid_password));
        // On failure the password field shows the message resource id carried by the
        // ValidationException, on the main thread.
        return checkPasswordCompletable.observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().showPasswordInputError(
                        ValidationException.messageResIdFromThrowable(throwable)));
    }

    private Completable checkConfirmPassword(String password, String confirmPassword) {
        Completable checkCpCompletable = (password.equals(confirmPassword)) ?
                Completable.complete() :
                Completable.error(new ValidationException(R.string.err_msg_passwords_not_match));
        // Subscribing on the main thread means Completable.error, and then the view call in
        // doOnError, both run on the main thread.
        return checkCpCompletable.subscribeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().showConfirmPasswordInputError(
                        ValidationException.messageResIdFromThrowable(throwable)));
    }

    private void saveNewPasswordForLogin(String newPassword) {
        // The stored login name is kept and only the password is replaced. Nothing is stored when
        // remember-me is off.
        if (localData.isRememberMeSelected()) {
            localData.saveLoginData(localData.getLogin(), newPassword);
        }
    }

    private void handleSuccess() {
        getView().showProgressDialog(false);
        getView().updateSuccessful();
    }

    private void handleError(Throwable e) {
        getView().showProgressDialog(false);
        // Validation errors were already shown as field errors, so only the progress dialog is
        // hidden.
        if (e instanceof ValidationException) {
            return;
        }
        e.printStackTrace();
        getView().handleError(e);
    }

    /**
     * Each constant matches a rule row in the view. checkPasswordQualifiers reports them in map
     * order, not in this declaration order.
     */
    public enum PasswordQualifier {
        MIN_LENGTH,
        UPPERCASE_LETTER,
        LOWERCASE_LETTER,
        SPECIAL_CHAR,
        DIGIT,
        NO_WHITESPACE
    }

}
